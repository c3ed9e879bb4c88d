package com.gartatro.android.frame.base;

/**
 * 所有页面实现的视图接口，用于对数据显示的输出。
 */
public interface IBaseView {
    /**
     * 关闭当前页面
     */
    void close();

    /**
     * 弹出显示信息框
     *
     * @param message 显示的提示信息
     */
    void showToast(String message);

    /**
     * 弹出显示信息框
     *
     * @param messageID 显示的提示信息ID
     */
    void showToast(int messageID);

    /**
     * 显示等待框
     */
    void showProgress();

    /**
     * 显示等待框
     *
     * @param cancelable 是否可以取消
     */
    void showProgress(boolean cancelable);

    /**
     * 显示等待框
     *
     * @param cancelable 是否可以取消
     * @param message    显示的提示信息
     */
    void showProgress(boolean cancelable, String message);

    /**
     * 显示等待框
     *
     * @param message 显示的提示信息
     */
    void showProgress(String message);

    /**
     * 隐藏等待框
     */
    void hideProgress();
}
