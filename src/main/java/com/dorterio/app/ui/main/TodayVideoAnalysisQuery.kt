package com.dorterio.app.ui.main

import com.dorterio.app.model.VideoViewAnalysis
import com.dorterio.app.util.DateUtils
import com.dorterio.app.util.RealmHelper
import io.realm.RealmQuery

object TodayVideoAnalysisQuery : RealmHelper.OnQuerySearch<VideoViewAnalysis> {
    override fun onQuery(query: RealmQuery<VideoViewAnalysis>): RealmQuery<VideoViewAnalysis> {
        // DateUtils.getToday() is read on every call, so this singleton follows a change of date.
        return query.equalTo("analysisDate", DateUtils.getToday())
    }
}
