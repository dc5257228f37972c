/*
 * Default LogPrinter: writes messages to System.out, ignoring level and tag. Throwables are dumped
 * with printStackTrace, which writes to System.err.
 */
package com.drarezo.imfile.api.logger;

public class JavaLogPrinter implements LogPrinter {
    @Override
    public void print(String msg, Level level) {
        System.out.println(msg);
    }
  

    @Override
    public void print(Throwable throwable) {
        throwable.printStackTrace();
    }


    @Override
    public void print(String tag, String msg, Level level) {
        System.out.println( msg);
    }

    @Override
    public void print(String tag, Throwable ex) {
        ex.printStackTrace();
    }



}
