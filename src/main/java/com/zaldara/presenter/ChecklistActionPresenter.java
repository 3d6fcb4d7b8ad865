/*
 * Declares a presenter for working through an inspection's checklist. It loads the checklist items
 * for an inspection id, saves the answers for one item, saves the whole inspection with its
 * statuses, images, notes, finish date and times, and exposes the loaded items.
 */
package com.zaldara.presenter;

import com.zaldara.base.BasePresenter;
import com.zaldara.model.ChecklistModel;
import com.zaldara.model.InspectionChecklist;

import java.util.ArrayList;
import java.util.HashMap;

public interface ChecklistActionPresenter extends BasePresenter {
    void callApiGetListChecklist(int inspectionId);

    /**
     * Images travel in two lists: localPaths holds new files and imagesDeleteIds holds ids of
     * existing images to drop, with the ChecklistModel passed alongside the raw ids.
     */
    void updateChecklist(int inspectionId, int workTypeId, int checklistId, ArrayList<Integer> choiceIds, String note,
                         ArrayList<String> localPaths, ArrayList<Integer> imagesDeleteIds, String checklistValue,ChecklistModel checklistModel);

    /**
     * Here dateFinish, startTime and endTime are Strings, and both maps are keyed by Integer.
     */
    void updateInspection(int inspectionId, ArrayList<Integer> checklistIds, ArrayList<String> statuses,
                          HashMap<Integer, ArrayList<String>> localPaths, ArrayList<Integer> imagesDeleteIds, String dateFinish, String startTime, String endTime, HashMap<Integer, String> notes);

    ArrayList<InspectionChecklist> getListChecklist();
}
