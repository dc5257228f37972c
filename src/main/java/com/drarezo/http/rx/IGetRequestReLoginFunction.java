/*
 * Lets a caller supply the re-login step used when a token has expired.
 */
package com.drarezo.http.rx;

/**
 * 提供令牌过期时的重新登录策略 (见 ExpiredRetry)
 */
public interface IGetRequestReLoginFunction {

    AbsRequestReLoginFunction getReLoginFunction();
}
