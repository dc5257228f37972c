package com.drarezo.im.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a database method whose work must run as one transaction on a single thread; the advice
 * in com.drarezo.aop.MainAspect wraps such methods.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface IMTransactionSingleThread {
}
