/*
 * Routes each report call through the around advice of DataRangersAspect. A static initializer
 * builds the join-point static part once. report then packs the name, the bundle and a join point
 * into a ReportClosure and passes it to the aspect's report method. Proceeding that closure runs
 * reportBody, whose body is empty.
 */
package com.drarezo.datatrace;

import android.os.Bundle;

import com.drarezo.aop.DataRangersAspect;
import com.branoro.agent.trace.core.AppMethodBeat;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class TraceReport {
    /**
     * Describes the execution join point of report. It is filled by the static block, which runs
     * before any call to report.
     */
    private static JoinPoint.StaticPart reportStaticPart = null;

    static {
        AppMethodBeat.i(17312);
        initStaticParts();
        AppMethodBeat.o(17312);
    }

    private static void initStaticParts() {
        AppMethodBeat.i(17313);
        Factory factory = new Factory("TraceReport.java", TraceReport.class);
        // The signature records the two parameters under the names name and bundle, of types
        // String and Bundle, with a void return.
        reportStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "report", "com.drarezo.datatrace.TraceReport",
                        "java.lang.String:android.os.Bundle", "name:bundle", "", "void"), 12);
        AppMethodBeat.o(17313);
    }

    /**
     * 埋点上报
     */
    public static void report(String traceName, Bundle bundle) {
        AppMethodBeat.i(17311);
        // The this and target arguments are null because report is static; the two arguments
        // become the join point's args.
        JoinPoint point = Factory.makeJP(reportStaticPart, null, null, traceName, bundle);
        DataRangersAspect aspect = DataRangersAspect.aspectOf();
        // This order must match the indices that ReportClosure.run reads.
        Object[] state = {traceName, bundle, point};
        // The around advice of DataRangersAspect does the reporting
        aspect.report(new ReportClosure(state).linkClosureAndJoinPoint(65536));
        AppMethodBeat.o(17311);
    }

    /**
     * The closure body that the aspect reaches when it proceeds; it does nothing with its
     * arguments.
     */
    static final void reportBody(String traceName, Bundle bundle, JoinPoint point) {
    }
}
