/*
 * Package-private service contract for the platform's calls. Each call returns an RxJava
 * Observable of the server's Result wrapper, using the raw Result where no payload type is
 * declared. The no-argument getWidgets and the single-array sort have no matching method in
 * MamRestClient, which declares only the identifier form and the two-array form.
 */
package com.drarezo.mam.core;

import com.drarezo.http.result.Result;
import com.drarezo.mam.model.AdPage;
import com.drarezo.mam.model.AppWidgets;
import com.drarezo.mam.model.CommentAndScore;
import com.drarezo.mam.model.CommentPage;
import com.drarezo.mam.model.FoundSetting;
import com.drarezo.mam.model.Template;
import com.drarezo.mam.model.UpdateInfo;

import io.reactivex.Observable;

import java.util.List;

/**
 * The application-management platform's calls: widgets and favourites, comments and scores,
 * feedback, adverts, the found page and app updates.
 */
interface MamCore {

    Observable<Result<AppWidgets>> getWidgets();

    Observable<Result<AppWidgets>> getWidgets(String identifier);

    /**
     * Corresponds to the widgets/open endpoint of MamRestClient, which takes platform, app key and
     * version as queries instead of an identifier.
     */
    Observable<Result<AppWidgets>> getWidgetsWithoutToken(int platform, String appKey, String appVersion);

    Observable<Result<Boolean>> addFavor(String[] identifiers);

    Observable<Result<Boolean>> removeFavor(String[] identifiers);

    Observable<Result<Boolean>> sort(String[] favorArray);

    Observable<Result<Boolean>> sort(String[] favorArray, String[] frequentArray);

    Observable<Result> addComment(String appId, boolean isAnonymous, String content);

    Observable<Result> addScore(String appId, int score);

    Observable<Result<CommentAndScore>> getCommentAndScore(String appId);

    Observable<Result<CommentPage>> getCommentList(String appId, int pageIndex);

    Observable<Result> addFeedback(String jsonBody);

    Observable<Result<List<Template>>> getFeedbackTemplate();

    Observable<Result<FoundSetting>> getFoundSetting();

    Observable<Result<AdPage>> getHomePage();

    Observable<Result<AdPage>> getStartPage();

    Observable<Result<UpdateInfo>> checkUpdate();
}
