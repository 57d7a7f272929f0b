/*
 * Binds one row of an audio list: an icon chosen by media kind and playback state, a time or name
 * line, the size coloured by selection, a selection image and, in view mode 0, the owning app's
 * name. bindData sets the click handlers again on each call, so they carry the current media and
 * position. The listener tells a row tap from a checkbox tap by the view tag.
 */
package com.cylerix.android.keepbooster.adapter.media;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.WidgetUtilsKt;

import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.adapter.expandable.ItemDelegate;
import com.cylerix.android.keepbooster.bean.Media;
import com.cylerix.android.keepbooster.util.MediaTypeChecker;
import com.pelrivik.android.base.BaseApp;
import com.pelrivik.android.base.coustom.view.adapter.base.BaseItemAdapter;
import com.pelrivik.android.base.utils.ClickUtils;
import com.pelrivik.android.base.utils.TimeUtils;

import java.io.File;

public class AudioMediaHolder extends ItemDelegate {
    private AppCompatImageView iconView;
    private ImageView checkBox;
    private TextView timeText;
    private TextView sizeText;
    private TextView appNameText;
    private BaseItemAdapter.OnItemClickListener listener;
    /**
     * Loaded on first use and reused for every later bind of this holder.
     */
    private Animation animation;
    private View rootView;
    private int viewMode;

    public AudioMediaHolder(int viewMode) {
        this.viewMode = viewMode;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_audio_list;
    }

    @Override
    public void initView(View convertView) {
        rootView = convertView;
        iconView = convertView.findViewById(R.id.icon_img);
        timeText = convertView.findViewById(R.id.time_text);
        sizeText = convertView.findViewById(R.id.size_text);
        checkBox = convertView.findViewById(R.id.state_img_frame);
        appNameText = convertView.findViewById(R.id.app_name_text);
    }


    @Override
    public void release() {
    }

    @Override
    public void bindData(Object t, int position, int index) {
        if (t instanceof Media) {
            rootView.setOnClickListener((v) -> {
                if( !ClickUtils.isFastClick()){
                    v.setTag("TAG_VIEW");
                    listener.onItemClick(v, t, position);
                }
            });
            checkBox.setOnClickListener((v) -> {
                if( !ClickUtils.isFastClick()){
                    v.setTag("TAG_CHECKBOX");
                    listener.onItemClick(v, t, position);
                }
            });

            Media media = (Media) t;
            // A recycled row may still be rotating from an earlier voice item, so any running view
            // animation is stopped before the icon is chosen.
            iconView.clearAnimation();
            if (media.isVoice()) {
                File file = new File(media.path);
                // lastModified is in milliseconds and is cut to seconds for TimeUtils.formatTime;
                // a missing file gives 0.
                timeText.setText(TimeUtils.formatTime(file.lastModified() / 1000));
            } else {
                timeText.setText(media.name);
            }

            // Media that is neither a file nor voice keeps the icon the row last showed.
            if (media.isFile()) {
                iconView.setImageResource(R.drawable.icon_file_82);
            } else if (media.isVoice()) {
                boolean playing = MediaTypeChecker.isPlaying(media.path);
                // In play state 2, a playing item gets a static icon turned by the linear rotate
                // animation. A non-playing item gets voice_128_play started as a frame animation;
                // the cast assumes that drawable is an AnimationDrawable.
                if (media.audioPlayState == 2) {
                    if (playing) {
                        iconView.setImageResource(R.drawable.icon_voice_play_82);
                        if (animation == null) {
                            animation = AnimationUtils.loadAnimation(BaseApp.getInstance().getContext(), R.anim.rotate_animation);
                            LinearInterpolator lin = new LinearInterpolator();
                            animation.setInterpolator(lin);
                        }
                        iconView.startAnimation(animation);
                    } else {
                        iconView.setImageResource(R.drawable.voice_128_play);
                        AnimationDrawable mAnimDraw = (AnimationDrawable) iconView.getDrawable();
                        mAnimDraw.start();
                    }
                } else {
                    // Outside state 2, only the static icon is set.
                    iconView.setImageResource(playing ? R.drawable.icon_voice_play_82 : R.drawable.icon_voice_130);
                }
            }

            sizeText.setText(WidgetUtilsKt.formatFileSize(media.size));
            // Selected rows show the size in colour t4, the others in t2; a failed colour lookup
            // is only printed and leaves the previous colour.
            if (media.isSelect) {
                checkBox.setImageResource(R.drawable.item_select_on);
                try {
                    sizeText.setTextColor(androidx.core.content.ContextCompat.getColor(BaseApp.getInstance().getContext(), R.color.t4));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                checkBox.setImageResource(R.drawable.item_select_f2);
                try {
                    sizeText.setTextColor(androidx.core.content.ContextCompat.getColor(BaseApp.getInstance().getContext(), R.color.t2));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // In view mode 0 the line is the layout_appname text followed by media.appName; in
            // other modes the line is hidden.
            if (viewMode == 0) {
                appNameText.setVisibility(View.VISIBLE);
                StringBuilder builder = new StringBuilder();
                builder.append(BaseApp.getInstance().getContext().getString(R.string.layout_appname));
                builder.append(media.appName);
                appNameText.setText(builder.toString());
            } else {
                appNameText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setOnItemClickListener(BaseItemAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

}
