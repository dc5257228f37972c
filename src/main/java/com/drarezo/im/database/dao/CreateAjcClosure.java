/*
 * Carries the arguments of TeamInfoDao's collection create into MainAspect's around advice. When
 * the advice calls run, the stored instance, collection and join point are unpacked and passed to
 * createBody, and its int count is boxed because run returns Object.
 */
package com.drarezo.im.database.dao;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.Collection;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

//==================================================
//    Method Annotated By  IMTransactionSingleThread 
//==================================================
public class CreateAjcClosure extends AroundClosure {
    public CreateAjcClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        AppMethodBeat.i(38056);
        Object[] state = this.state;
        // The slot order of instance, collection and join point must match the array built in
        // TeamInfoDao.create, or these casts fail.
        TeamInfoDao target = (TeamInfoDao) state[0];
        Collection teamInfoCollection = (Collection) state[1];
        JoinPoint thisJoinPoint = (JoinPoint) state[2];
        Object result = Conversions.intObject(TeamInfoDao.createBody(target, teamInfoCollection,thisJoinPoint));
        AppMethodBeat.o(38056);
        return result;
    }
}
