/*
 * Callbacks through which the chat screen's logic reports results to the view. They cover loaded
 * messages, a failed info request, blacklist changes, the consult plan, and picture and audio
 * upload and download outcomes.
 */
package com.quaneno.message.release.view;

import com.quaneno.commonlib.base.view.IBaseView;
import com.quaneno.project.bean.MessageInfoListBean;

/**
 * @description: 聊天界面
 */

public interface IChatView extends IBaseView {

    /**
     * Reports success with no payload.
     */
    void consultPlanSuccess();

    /**
     * 获取到的聊天窗口信息
     */
    void getChatInfoSuccess(MessageInfoListBean messageList);

    /**
     * 获取信息的接口调用失败
     */
    void getInfoError();

    /**
     * 切换黑名单成功
     */
    void toggleBlackListSuccess(boolean isAdd);

    /**
     * 上传失败
     */
    void uploadFailed(String pic);

    /**
     * 图片上传成功
     */
    void uploadPicSuccess(String url, String duration, int width, int height);


    /**
     * 音频上传成功
     */
    void uploadAudioSuccess(String localPath,String url, String localName,String duration);

    /**
     * 音频下载成功
     */
    void downloadAudioSuccess(String path, String localName);

    /**
     * 音频下载失败
     */
    void downloadAudioFailed(String localName);
}
