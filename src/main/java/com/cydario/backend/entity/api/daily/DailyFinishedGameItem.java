/*
 * Response type for one finished game; its inner Data adds nothing to DailyFinishedGameData.
 */
package com.cydario.backend.entity.api.daily;

import com.cydario.api.model.BaseResponseItem;

public class DailyFinishedGameItem extends BaseResponseItem<DailyFinishedGameItem.Data> {

    public class Data extends DailyFinishedGameData {
    }
}
