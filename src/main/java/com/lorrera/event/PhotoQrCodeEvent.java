package com.lorrera.event;

/**
 * 图片扫码输出结果
 */
public class PhotoQrCodeEvent {
}
