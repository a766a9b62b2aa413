/*
 * Callback contract a background task uses to report errors, progress and results (one item or a
 * list), and to get the context, item class and starting fragment.
 */
package com.cydario.backend.interfaces;

import android.content.Context;

import androidx.fragment.app.Fragment;

import java.util.List;

public interface TaskUpdateInterface<ItemType> {
    void errorHandle(String message);

    void errorHandle(Integer taskResult);

    void showProgress(boolean processing);

    void updateData(ItemType item);

    void updateListData(List<ItemType> itemList);

    Context getMeContext();

    Class<ItemType> getClassType();

    boolean useList();

    boolean isUsedForFragment();

    Fragment getStartedFragment();
}
