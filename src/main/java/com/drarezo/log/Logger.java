/*
 * Formats log calls and hands them to the xlog Log facade. Each level method either takes an
 * explicit tag or builds one with generateTag. It then goes through logObject or logString, which
 * check the shared config's enable flag and minimum level, format the arguments, split long or
 * multi-line text and draw borders. printLog then prefixes the caller's location and picks the
 * xlog level. The location comes from walking the current thread's stack for the outermost
 * registered wrapper class, then MLog, then Logger, and a tag from setTag is used only by the next
 * tag-building call on that thread.
 */
package com.drarezo.log;

import android.text.TextUtils;

import com.drarezo.log.utils.ObjectUtil;
import com.drarezo.log.utils.Utils;
import com.tencent.mars.xlog.Log;

import java.util.HashSet;
import java.util.MissingFormatArgumentException;
import java.util.Set;

/**
 * 日志打印
 * 日志级别: 1 verbose, 2 debug, 3 info, 4 warn, 5 error
 */
class Logger implements Printer {
    /**
     * Static, so all Logger instances share these wrapper classes; getCurrentStackTrace takes the
     * largest stack offset found among them. Adding a class twice has no effect.
     */
    private static Set<Class> clazzs = new HashSet<>();
    /**
     * One-shot tag per thread: generateTag removes it as soon as it reads it, so it applies to a
     * single log call on the thread that set it.
     */
    private final ThreadLocal<String> localTags = new ThreadLocal<>();
    private LogConfigImpl mLogConfig;

    /**
     * Reads the process-wide config singleton and registers Constant.DEFAULT_PARSE_CLASS with it
     * as a parser class.
     */
    protected Logger() {
        mLogConfig = LogConfigImpl.getInstance();
        mLogConfig.addParserClass(Constant.DEFAULT_PARSE_CLASS);
    }

    /**
     * A null or empty tag is ignored, which leaves any tag already stored for this thread in
     * place. Returns this so a log method can be chained on.
     */
    public Printer setTag(String tag) {
        if (!TextUtils.isEmpty(tag)) localTags.set(tag);
        return this;
    }

    /**
     * A pending thread tag yields tag + "/" + caller location and is cleared. With default
     * formatting, tag "Net" gives "Net/Api.load(Api.java:30)". Otherwise the config's tag prefix
     * is returned.
     */
    private String generateTag() {
        String tag = localTags.get();
        if (!TextUtils.isEmpty(tag)) {
            localTags.remove();
            return tag + "/" + getTopStackInfo();
        }
        return mLogConfig.getTagPrefix();
    }

    /**
     * @return 调用日志方法处的堆栈, 找不到时返回 null
     */
    private StackTraceElement getCurrentStackTrace() {
        // Index 0 is the innermost frame and higher indexes are outer callers, so the largest
        // offset belongs to the outermost registered wrapper.
        StackTraceElement[] sts = Thread.currentThread().getStackTrace();
        //获取指定类的栈位置,int -1表示没有找到指定类
        int index = -1;
        //取所有指定类中最大的栈位置
        if (clazzs != null && !clazzs.isEmpty()) {
            for (Class clazz : clazzs) {
                int stackOffset = getStackOffset(sts, clazz);
                if (stackOffset > index) {
                    index = stackOffset;
                }
            }
        }

        if (index == -1) {
            //没有找到指定类,获取MLog的栈位置
            index = getStackOffset(sts, MLog.class);
        }

        if (index == -1) {
            //如果找不到就获取Logger的栈位置
            index = getStackOffset(sts, Logger.class);
            //如果都找不到就return null
            if (index == -1) return null;
        }
        // Each offset points at the frame just past a run of the searched class, which is the code
        // that called into that class.
        return sts[index];
    }

    /**
     * 添加一个指定的类的堆栈, 最终使用的是最顶层的Log的堆栈
     * 例如: addLogStackClass(Logger);
     *
     * @param clzz 指定的类
     */
    public void addLogStackClass(Class clzz) {
        clazzs.add(clzz);
    }

    private void logObject(int priority, String tag, Object object) {
        // ObjectUtil turns the object into text, which is then logged with no format arguments.
        logString(priority, tag, ObjectUtil.objectToString(object));
    }

    /**
     * Holds this Logger's monitor for the whole message, so the pieces, lines and footer of one
     * message sent through here are not interleaved with another's.
     */
    private synchronized void logString(int priority, String tag, String msg, Object... args) {
        logString(priority, tag, msg, false, args);
    }

    private void logString(int priority, String tag, String msg, boolean withoutBorder, Object... args) {

        // Disabled logging and levels below the configured minimum are dropped before any
        // formatting. For example, with level 3 a debug (2) call returns at the level check.
        if (!mLogConfig.isEnable()) {
            return;
        }

        if (priority < mLogConfig.getLogLevel()) {
            return;
        }

        // Text over 3072 characters is split by Utils.largeStringToList, and each piece re-enters
        // with withoutBorder true. Pieces get their prefixed lines, but only one footer is
        // printed, after the last piece. Each piece is formatted separately with the same args.
        if (msg.length() > 3072) {
            //打印的字段过大
            for (String msgItem : Utils.largeStringToList(msg)) {
                logString(priority, tag, msgItem, true, args);
            }
            if (mLogConfig.isShowBorder()) {
                String footLine = Utils.printDividingLine(2);
                printLog(priority, tag, footLine);
            }
            return;
        }
        if (args.length > 0) {
            // Only MissingFormatArgumentException is caught, and it leaves msg unformatted; other
            // format errors propagate to the caller.
            try {
                msg = String.format(msg, args);
            } catch (MissingFormatArgumentException e) {
                //ignore
            }
        }
        // With borders, every line split on Constant.BR gets the level-3 divider prefix. A whole
        // message adds the level-2 footer itself, while pieces of a long message leave the footer
        // to the splitting branch above.
        if (mLogConfig.isShowBorder()) {
            if (withoutBorder) {
                for (String line : msg.split(Constant.BR)) {
                    printLog(priority, tag, Utils.printDividingLine(3) + line);
                }
            } else {
                for (String line : msg.split(Constant.BR)) {
                    printLog(priority, tag, Utils.printDividingLine(3) + line);
                }
                String footLine = Utils.printDividingLine(2);
                printLog(priority, tag, footLine);
            }

        } else {
            printLog(priority, tag, msg);
        }
    }

    private void printLog(int priority, String tag, String msg) {
        // The caller location is looked up again for each printed line, so every line of a
        // bordered or split message carries it.
        msg = getTopStackInfo() + ": " + msg;
        // Priorities outside 1–5 fall to default and print nothing.
        switch (priority) {
            case 2:
                Log.d(tag, msg);
                break;
            case 3:
                Log.i(tag, msg);
                break;
            case 4:
                Log.w(tag, msg);
                break;
            case 5:
                Log.e(tag, msg);
                break;
            case 1:
                Log.v(tag, msg);
                break;
            default:
                break;
        }
    }

    @Override
    public void d(String message, Object... args) {
        d(generateTag(), message, args);
    }

    @Override
    public void d(Object object) {
        d(generateTag(), object);
    }

    @Override
    public void d(String tag, String message, Object... args) {
        logString(2, tag, message, args);
    }

    @Override
    public void d(String tag, Object object) {
        logObject(2, tag, object);
    }

    @Override
    public void e(String message, Object... args) {
        e(generateTag(), message, args);
    }

    @Override
    public void e(Object object) {
        e(generateTag(), object);
    }

    @Override
    public void e(String tag, String message, Object... args) {
        logString(5, tag, message, args);
    }

    @Override
    public void e(String tag, Throwable throwable) {
        // Throwables bypass logString and go straight to xlog, so the enable flag, level and
        // border settings do not apply to them.
        Log.printErrStackTrace(tag, throwable, null, null);
    }

    @Override
    public void e(String tag, Object object) {
        logObject(5, tag, object);
    }

    @Override
    public void e(Throwable throwable) {
        // Goes through generateTag, so a tag stored by setTag is consumed here as well.
        e(generateTag(), throwable);
    }

    @Override
    public void i(String message, Object... args) {
        i(generateTag(), message, args);
    }

    @Override
    public void i(Object object) {
        i(generateTag(), object);
    }

    @Override
    public void i(String tag, String message, Object... args) {
        logString(3, tag, message, args);
    }

    @Override
    public void i(String tag, Object object) {
        logObject(3, tag, object);
    }

    @Override
    public void v(String message, Object... args) {
        v(generateTag(), message, args);
    }

    @Override
    public void v(Object object) {
        v(generateTag(), object);
    }

    @Override
    public void v(String tag, String message, Object... args) {
        logString(1, tag, message, args);
    }

    @Override
    public void v(String tag, Object object) {
        logObject(1, tag, object);
    }

    @Override
    public void w(String message, Object... args) {
        w(generateTag(), message, args);
    }

    @Override
    public void w(Object object) {
        w(generateTag(), object);
    }

    @Override
    public void w(String tag, String message, Object... args) {
        logString(4, tag, message, args);
    }

    @Override
    public void w(String tag, Object object) {
        logObject(4, tag, object);
    }

    /**
     * 获取当前堆栈名字，代表当前打印的那一行Log
     *
     * @return 类名.方法名(文件:行号)
     */
    private String getTopStackInfo() {
        //获取装饰信息,可能为空
        String tag = mLogConfig.getFormatTag(getCurrentStackTrace());
        // A non-null result from the config's formatter wins; otherwise the default form is built
        // below.
        if (tag != null) return tag;
        // The default form is the simple class name, then the method, then the frame's
        // "(File:line)" part. For example, com.app.Main.onCreate(Main.java:42) gives
        // "Main.onCreate(Main.java:42)".
        StackTraceElement caller = getCurrentStackTrace();
        String caller1 = caller.toString();
        int start = caller1.lastIndexOf('(');
        int end = caller1.length();
        caller1 = caller1.substring(start, end);
        String className = caller.getClassName();
        className = className.substring(className.lastIndexOf(".") + 1);
        String format = "%s.%s%s";
        tag = String.format(format, className, caller.getMethodName(), caller1);
        return tag;
    }

    /**
     * 在堆栈中查找指定的类
     *
     * @param trace 堆栈
     * @param clazz 指定类
     * @return 在堆栈中的位置 index
     */
    private int getStackOffset(StackTraceElement[] trace, Class clazz) {
        int index = -1;
        // The scan starts at index 5, so the five innermost frames are never examined.
        for (int i = 5; i < trace.length; i++) {
            String name = trace[i].getClassName();
            // When searching for Logger, any frame followed by a Logger frame is skipped. This
            // means only the last frame of a run of Logger frames can be recorded.
            if (clazz.equals(Logger.class)) {
                //如果是Logger类
                if (i < trace.length - 1
                        && trace[i + 1].getClassName().equals(Logger.class.getName())) {
                    continue;
                }
            }
            // For example, searching for MLog with frames 7 Logger.d, 8 MLog.d and 9 App.onCreate
            // sets index to 8, and frame 9 is returned because it does not match. If no frame
            // matches, or the run lasts to the end of the trace, -1 is returned.
            if (name.equals(clazz.getName())) {
                //记录下当前位置,因为循环是从前往后,因此最终记录的是最后一个index
                index = i;
            } else if (index > 0 && !name.equals(clazz.getName())) {
                //如果不相等表示指定类的栈位置已经遍历完,也就没必要再遍历了
                // 这里获取到的是指定类中调用的方法位置+1
                return i;
            }
        }
        //失败了
        return -1;
    }


}
