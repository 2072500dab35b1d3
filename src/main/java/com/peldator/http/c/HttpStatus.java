/*
 * Named integer constants, most of them standard HTTP status numbers grouped by class, plus
 * numbered codes in the 600 to 800 and 209 to 212 ranges and the values 0 to 2. The class holds
 * only constants and does not check or map them.
 */
package com.peldator.http.c;

public class HttpStatus {
    // 4xx 客户端错误
    public static final int BAD_REQUEST = 400;
    public static final int UNAUTHORIZED = 401;
    public static final int PAYMENT_REQUIRED = 402;
    public static final int FORBIDDEN = 403;

    // 5xx 服务端错误
    public static final int INTERNAL_SERVER_ERROR = 500;
    public static final int NOT_IMPLEMENTED = 501;
    public static final int BAD_GATEWAY = 502;
    public static final int SERVICE_UNAVAILABLE = 503;

    /**
     * Named only by their own value; nothing here gives them a meaning, so check callers before
     * reusing one.
     */
    public static final int ERROR_600 = 600;
    public static final int ERROR_601 = 601;
    public static final int ERROR_602 = 602;
    public static final int ERROR_603 = 603;
    public static final int ERROR_604 = 604;
    public static final int ERROR_605 = 605;

    /**
     * The 700 and 800 blocks follow the same pattern, with 800 stopping at 804 rather than 805.
     */
    public static final int ERROR_700 = 700;
    public static final int ERROR_701 = 701;
    public static final int ERROR_702 = 702;
    public static final int ERROR_703 = 703;
    public static final int ERROR_704 = 704;
    public static final int ERROR_705 = 705;

    public static final int ERROR_800 = 800;
    public static final int ERROR_801 = 801;
    public static final int ERROR_802 = 802;
    public static final int ERROR_803 = 803;
    public static final int ERROR_804 = 804;

    /**
     * CODE_0 has the same value as ErrorCode.SUCCESS; nothing here ties the two together.
     */
    public static final int CODE_0 = 0;
    public static final int CODE_1 = 1;
    public static final int CODE_2 = 2;

    // 1xx 信息
    public static final int CONTINUE = 100;
    public static final int SWITCHING_PROTOCOLS = 101;
    public static final int PROCESSING = 102;
    public static final int EARLY_HINTS = 103;

    // 2xx 成功
    public static final int OK = 200;
    public static final int CREATED = 201;
    public static final int ACCEPTED = 202;
    public static final int NON_AUTHORITATIVE_INFORMATION = 203;
    public static final int NO_CONTENT = 204;
    public static final int RESET_CONTENT = 205;
    public static final int PARTIAL_CONTENT = 206;
    public static final int MULTI_STATUS = 207;
    public static final int ALREADY_REPORTED = 208;

    /**
     * 209 to 212 are not standard HTTP statuses; they sit just above ALREADY_REPORTED in the 2xx
     * block.
     */
    public static final int CODE_209 = 209;
    public static final int CODE_210 = 210;
    public static final int CODE_211 = 211;
    public static final int CODE_212 = 212;

    // 3xx 重定向
    public static final int MULTIPLE_CHOICES = 300;
    public static final int MOVED_PERMANENTLY = 301;
    public static final int FOUND = 302;
    public static final int SEE_OTHER = 303;
    public static final int NOT_MODIFIED = 304;
    public static final int USE_PROXY = 305;
}
