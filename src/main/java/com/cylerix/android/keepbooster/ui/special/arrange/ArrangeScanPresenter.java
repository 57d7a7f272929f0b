/*
 * A presenter that subscribes to three EventBus command streams when it is built. Each stream is
 * bound to the view's lifecycle and delivered on the main thread. Delete commands update the
 * store, and collect commands apply collected data. MarkerCommandB triggers a single load: it
 * clears the four media lists, scans the available special-clean apps on a computation thread,
 * then resets the view. Each of these ends in refreshView, which shows either the empty state or
 * four media categories with their sizes. Errors on every stream go to consumers that discard
 * them.
 */
package com.cylerix.android.keepbooster.ui.special.arrange;

import android.content.Context;

import com.cylerix.android.keepbooster.bean.Media;
import com.cylerix.android.keepbooster.command.CollectCommand;
import com.cylerix.android.keepbooster.command.DeleteCommand;
import com.cylerix.android.keepbooster.command.MarkerCommandB;
import com.cylerix.android.keepbooster.ui.media.scan2.CollectStore;
import com.pelrivik.android.base.BasePresenter;
import com.pelrivik.android.base.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.flowable.FlowableInternalHelper;

import java.util.List;

import rx.internal.util.ScalarSynchronousObservable;

public class ArrangeScanPresenter extends BasePresenter<ScanResultListener> implements ScanDataProvider {
    /**
     * Makes startLoading run only once per presenter; any later MarkerCommandB is ignored.
     */
    private boolean dataLoaded = false;

    public SpecialMediaArranger store = new SpecialMediaArranger();

    ArrangeScanPresenter(Context context, ScanResultListener view) {
        super(view);
        // viewRef.get() is dereferenced right away to bind the lifecycle, so the view given to
        // super must not be null.
        subscribeCommands();
    }

    private void subscribeCommands() {
        EventBus.getInstance().observe(DeleteCommand.class)
                .compose(viewRef.get().bindLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<DeleteCommand>) command -> {
                    store.applyDelete(command);
                    // The command's selected flag is passed on as the clean/refresh argument of
                    // setScanState.
                    refreshView(command.selected);
                }, SpecialCommandErrorConsumer.INSTANCE, Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE);

        EventBus.getInstance().observe(CollectCommand.class)
                .compose(viewRef.get().bindLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRefreshCommand, ScanCommandErrorConsumer.INSTANCE, Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE);

        EventBus.getInstance().observe(MarkerCommandB.class)
                .compose(viewRef.get().bindLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::startLoading, CleanCommandErrorConsumer.INSTANCE, Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE);
    }

    @Override
    public List<Media> getMedia(int type) {
        return store.getMediaList(type);
    }

    @Override
    public void showTips() {
        // Starts the shared CollectStore scan.
        CollectStore.getInstance().startScan();
    }

    private void onScanFinished(Integer integer) {
        // The view may already be gone when the background scan finishes.
        if (viewRef.get() == null) {
            return;
        }
        viewRef.get().resetView();
        refreshView(false);
    }

        
    private void refreshView(boolean clean) {
        // Skips the update when the view is gone or its activity is finishing.
        if (viewRef.get() == null || viewRef.get().getActivity().isFinishing()) {
            return;
        }
        // A total size of zero or less shows the empty state. Otherwise type 1 goes to images, 2
        // to videos, 4 to audio and 3 to documents.
        if (store.getTotalSize() <= 0) {
            viewRef.get().setScanState(true, clean);
        } else {
            viewRef.get().setScanState(false, clean);
            viewRef.get().showImages(store.getType1Size(), store.getType1Media());
            viewRef.get().showVideos(store.getType2Size(), store.getType2Media());
            viewRef.get().showAudio(store.getType4Size(), store.getType4Media());
            viewRef.get().showDocuments(store.getType3Size(), store.getType3Media());
        }
    }

    public void onRefreshCommand(CollectCommand command) {
        store.applyCollect(command);
        refreshView(false);
    }

    public void startLoading(MarkerCommandB command) {
        if (dataLoaded) {
            return;
        }
        dataLoaded = true;

        // The lists are emptied first so results from the scan are not added on top of earlier
        // entries.
        store.getType1Media().clear();
        store.getType2Media().clear();
        store.getType4Media().clear();
        store.getType3Media().clear();

        // Emits 1 on a computation thread through CleanAppsFunction, which fills the store and
        // returns the same 1. onScanFinished then receives it on the main thread. Errors go to
        // ScanErrorConsumer.
        ScalarSynchronousObservable.create(1)
                .map(new CleanAppsFunction(this))
                .subscribeOn(rx.schedulers.Schedulers.computation())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> onScanFinished((Integer) result), ScanErrorConsumer.INSTANCE);
    }
}
