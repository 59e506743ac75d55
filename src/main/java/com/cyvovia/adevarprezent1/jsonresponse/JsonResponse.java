package com.cyvovia.adevarprezent1.jsonresponse;

import java.util.List;

/**
 * One question bank, as read by Gson from english.json, romanian.json or russian.json.
 */
public class JsonResponse {
    private List<Category> category;

    public List<Category> getCategory() {
        return category;
    }
}
