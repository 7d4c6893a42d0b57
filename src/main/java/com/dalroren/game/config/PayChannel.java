package com.dalroren.game.config;

/**
 * Lists payment channels, each with an integer code from zero to nine set by its constructor.
 */
public enum PayChannel {
    GOOGLE_ENG(0),
    NINETY_ONE(1),
    ALIPLAY(2),
    PAYPAL(3),
    QIHOO(4),
    UC(5),
    GOOGLE_CHN(6),
    IOS_ENG(7),
    IOS_CHN(8),
    XIAOMI(9);
    
    private int code;
    
    private PayChannel(int code) {
        this.code = code;
    }
}
