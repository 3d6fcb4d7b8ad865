/*
 * Loads a quarter report for a room and room type over a from–to range given as Strings.
 */
package com.zaldara.presenter;

import com.zaldara.base.BasePresenter;

public interface QuarterReportPresenter extends BasePresenter {
    void getQuarterReport(int quarter,int roomId,String from,String to,int roomType);
}
