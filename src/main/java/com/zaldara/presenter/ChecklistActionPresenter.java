package com.zaldara.presenter;

import com.zaldara.base.BasePresenter;
import com.zaldara.model.ChecklistModel;
import com.zaldara.model.InspectionChecklist;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Contract for loading and updating an inspection's checklist items and the inspection itself.
 */
public interface ChecklistActionPresenter extends BasePresenter {
    void callApiGetListChecklist(int inspectionId);

    /**
     * checklistModel is passed alongside the separate ids and lists, so both need to describe the
     * same item.
     */
    void updateChecklist(int inspectionId, int checklistId, int statusId, ArrayList<Integer> fileIds, String note,
                         ArrayList<String> imageBase64, ArrayList<Integer> deleteToImageIds, String material,ChecklistModel checklistModel);

    /**
     * Here status and signatureId are Strings, and both maps are keyed by Integer.
     */
    void updateInspection(int inspectionId, ArrayList<Integer> deleteImageId, ArrayList<String> imagesBase64,
                          HashMap<Integer, ArrayList<String>> imagesBase64Hashmap, ArrayList<Integer> otherFileIds, String note, String status, String signatureId, HashMap<Integer, String> notes);

    ArrayList<InspectionChecklist> getListChecklist();
}
