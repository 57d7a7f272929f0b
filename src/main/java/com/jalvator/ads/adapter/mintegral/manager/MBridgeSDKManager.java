/*
 * Holds one shared instance that tracks the Mintegral SDK initialization state using the
 * four-value enum. The instance is created lazily and starts in SDK_STATE_UN_INITIALIZE.
 */
package com.jalvator.ads.adapter.mintegral.manager;

/**
 * 标记Mintegral SDK初始化状态
 */
public final class MBridgeSDKManager {

    /**
     * Mintegral SDK初始化状态
     */
    public enum MBridgeSDKInitializeState{
        /**
         * 未初始化
         */
        SDK_STATE_UN_INITIALIZE,

        /**
         * 初始化中
         */
        SDK_STATE_INITIALIZING,

        /**
         * 初始化成功
         */
        SDK_STATE_INITIALIZE_SUCCESS,

        /**
         * 初始化失败
         */
        SDK_STATE_INITIALIZE_FAILURE
    }
    private MBridgeSDKInitializeState mBridgeSDKInitializeState = MBridgeSDKInitializeState.SDK_STATE_UN_INITIALIZE;

    /**
     * The private constructor means the holder class is the only place an instance can be created.
     */
    private MBridgeSDKManager() {
    }

    public static MBridgeSDKManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Holder idiom: the JVM builds the instance on the first getInstance call, and class
     * initialization is thread-safe.
     */
    private static final class InstanceHolder{
        private static final MBridgeSDKManager instance = new MBridgeSDKManager();
    }
}
