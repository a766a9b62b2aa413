/*
 * Response wrapper with no members that reuses TacticProblemItem's Data payload type.
 */
package com.cydario.backend.entity.api;

import com.cydario.api.model.BaseResponseItem;

public class TacticProblemSingleItem extends BaseResponseItem<TacticProblemItem.Data> {

}
