package com.draratec.torralin.common.base;

public interface LoadingToastHost {
    void showLoading(String msg, boolean cancelable);
    void showToast(String msg, int length);

    final class DefaultImpls {
        // 按 flag 掩码决定各参数是否取默认值
        public static void showLoadingDefaults(LoadingToastHost host, String msg, int flag) {
            // Bit 1 forces msg to null, and bit 2 sets cancelable, e.g. flag 3 gives (null, true).
            if ((flag & 1) != 0) msg = null;
            boolean cancelable = (flag & 2) != 0;
            host.showLoading(msg, cancelable);
        }
    }
}
