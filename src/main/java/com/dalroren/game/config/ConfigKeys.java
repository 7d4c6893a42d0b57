/*
 * Holds configuration constants resolved once at class initialization. The first use of the class
 * runs every lookup through KeyLoader, so anything KeyLoader depends on must be ready by then.
 */
package com.dalroren.game.config;

public final class ConfigKeys {

    public static final String aesKey = KeyLoader.getConstant(ConfigKey.AES_KEY);

    /**
     * Starts false and is not changed anywhere in this class.
     */
    public static boolean loaded = false;

    /**
     * Starts null and must be assigned elsewhere before use.
     */
    public static PayChannel payChannel = null;

    public static final String googleKey = KeyLoader.getConstant(ConfigKey.GOOGLE_KEY);

    public static final String nineOneAppId = KeyLoader.getConstant(ConfigKey.NINE_ONE_APPID);

    public static final String nineOneKey = KeyLoader.getConstant(ConfigKey.NINE_ONE_KEY);

    public static final String alipayPartner = KeyLoader.getConstant(ConfigKey.ALIPAY_PARTNER);

    public static final String alipaySeller = KeyLoader.getConstant(ConfigKey.ALIPAY_SELLER);

    public static final String alipayPrivateKey = KeyLoader.getConstant(ConfigKey.ALIPAY_PRIVATE_KEY);

    public static final String alipayPublicKey = KeyLoader.getConstant(ConfigKey.ALIPAY_PUBLIC_KEY);

    public static final String alipayNotifyUrl = KeyLoader.getConstant(ConfigKey.ALIPAY_NOTIFY_URL);

    public static final String qihooNotifyUrl = KeyLoader.getConstant(ConfigKey.QIHOO_NOTIFY_URL);

}
