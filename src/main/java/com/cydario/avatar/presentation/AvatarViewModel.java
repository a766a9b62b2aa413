/*
 * The contract the avatar animation works against: flows of animation bytes and of asset states
 * keyed by string, plus calls to select an item and to set a Rive ImageAsset.
 */
package com.cydario.avatar.presentation;

import app.rive.runtime.kotlin.core.ImageAsset;

import com.cydario.avatar.model.AvatarAssetState;
import com.cydario.avatar.model.AvatarItem;
import com.cydario.avatar.model.DataByteArray;

import flows.ValueFlow;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface AvatarViewModel {
    @NotNull
    ValueFlow<DataByteArray> getAnimationDataFlow();

    @NotNull
    ValueFlow<Map<String, AvatarAssetState>> getAssetStatesFlow();

    void selectItem(@NotNull AvatarItem item);

    void setImageAsset(@NotNull ImageAsset asset);
}
