/*
 * Exports an inspection to the given emails, passed as one String. It also loads that inspection's
 * checklist items and exposes them.
 */
package com.zaldara.presenter;

import com.zaldara.base.BasePresenter;
import com.zaldara.model.InspectionChecklist;

import java.util.ArrayList;

public interface InspectionReportPresenter extends BasePresenter {
    void callAPIExportInspection(int inspectionId, String emails);
    void callApiGetListChecklist(int inspectionId);
    ArrayList<InspectionChecklist> getListChecklist();
}
