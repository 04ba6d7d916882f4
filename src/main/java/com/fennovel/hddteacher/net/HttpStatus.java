package com.fennovel.hddteacher.net;

import com.fennovel.hddteacher.pages.anotation.NotProguard;

/**
 * Detail: 根据项目数据结构来定义 code 和 msg
 */
@NotProguard
public class HttpStatus {

    /** 请求成功 */
    public static final int SUCCESS = 0;
    /** 查询返回数据为空 */
    public static final int EMPTY_LIST = 400;
    /** token 失效，需要重新登录 */
    public static final int TOKEN_INVALIDATION = 405;

    /** 状态码 */
    public int code;
    /** 请求信息 */
    public String msg;

}
