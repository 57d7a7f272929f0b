package com.pelrivik.android.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Stack of the live activities, oldest first. BaseApp adds each activity on creation and removes
 * it on destroy; callers look activities up by class name.
 */
public class ActivityStackManager {
    private static volatile ActivityStackManager instance;

    /**
     * Oldest at index 0 and newest last; the synchronized methods guard it with this manager's
     * lock.
     */
    private final Stack<Activity> activityStack = new Stack<>();

    private ActivityStackManager() {
    }

    /**
     * Double-checked locking. volatile on instance makes the published object fully visible to
     * threads that skip the lock.
     */
    public static ActivityStackManager getInstance() {
        if (instance == null) {
            synchronized (ActivityStackManager.class) {
                if (instance == null) {
                    instance = new ActivityStackManager();
                }
            }
        }
        return instance;
    }

    /**
     * A null activity, or one already on the stack, is ignored.
     */
    public synchronized void addActivity(Activity activity) {
        // contains keeps each activity on the stack once, so a repeated add cannot leave a stale
        // entry behind after one remove.
        if (activity != null && !activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
        }
    }

    /**
     * The live stack itself, read without this manager's lock; getActivities gives a copy.
     */
    public Stack<Activity> getActivityStack() {
        return activityStack;
    }

    /**
     * A copy, so callers may finish and remove activities while walking it.
     */
    public synchronized List<Activity> getActivities() {
        return new ArrayList<>(activityStack);
    }

    /**
     * The most recently added activity, or null when the stack is empty.
     */
    public synchronized Activity getTopActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * Whether an activity of the given class name is on the stack.
     */
    public synchronized boolean hasActivity(String className) {
        if (className == null) {
            return false;
        }
        for (Activity activity : activityStack) {
            if (className.equals(activity.getClass().getName())) {
                return true;
            }
        }
        return false;
    }

    public boolean containsActivity(String className) {
        return hasActivity(className);
    }

    /**
     * Finishes and removes every activity of the given class.
     */
    public void finishActivity(Class<?> cls) {
        // Walks a copy because finish removes from the stack. The match is on the exact class, so
        // subclasses are not finished.
        for (Activity activity : getActivities()) {
            if (activity.getClass().equals(cls)) {
                finish(activity);
            }
        }
    }

    public void finishActivityByName(String className) {
        if (className == null) {
            return;
        }
        // Matches the full class name as getName returns it.
        for (Activity activity : getActivities()) {
            if (className.equals(activity.getClass().getName())) {
                finish(activity);
            }
        }
    }

    /**
     * Finishes every activity whose class is not one of the given classes.
     */
    public void finishAllExcept(Class<?>... keep) {
        for (Activity activity : getActivities()) {
            boolean kept = false;
            for (Class<?> cls : keep) {
                if (activity.getClass().equals(cls)) {
                    kept = true;
                    break;
                }
            }
            if (!kept) {
                finish(activity);
            }
        }
    }

    public void finishAll() {
        for (Activity activity : getActivities()) {
            finish(activity);
        }
    }

    private void finish(Activity activity) {
        // An activity already finishing is not finished again, but it is still removed from the
        // stack.
        if (!activity.isFinishing()) {
            activity.finish();
        }
        // Removed now rather than on destroy, so lookups stop finding it at once; the later remove
        // on destroy finds nothing.
        removeActivity(activity);
    }
}
