/*
 * The error kinds TipsView tells apart: none, or a lost network connection.
 */
package com.galdarix.publishing.ali.view.tipsview;

/**
 * 播放页当前的错误状态
 */
public enum ErrorInfo {
    Normal, UnConnectInternet
}
