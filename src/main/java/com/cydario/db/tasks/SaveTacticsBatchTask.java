/*
 * Saves a batch of tactic problems for one user. Each problem is wrapped in a fresh trainer item
 * and handed to the data manager, with one save per problem in list order. The list is copied at
 * construction, so later changes to the caller's list do not reach the task.
 */
package com.cydario.db.tasks;

import android.content.ContentResolver;

import com.cydario.backend.entity.api.TacticProblemItem;
import com.cydario.backend.entity.api.TacticTrainerItem;
import com.cydario.backend.interfaces.TaskUpdateInterface;
import com.cydario.backend.tasks.AbstractUpdateTask;
import com.cydario.db.DbDataManager;

import java.util.ArrayList;
import java.util.List;

public class SaveTacticsBatchTask extends AbstractUpdateTask<TacticProblemItem.Data, Long> {

    private final List<TacticProblemItem.Data> items;
    private final ContentResolver contentResolver;
    private final String username;

    public SaveTacticsBatchTask(
            TaskUpdateInterface<TacticProblemItem.Data> taskUpdateInterface,
            List<TacticProblemItem.Data> list, ContentResolver contentResolver, String username
    ) {
        super(taskUpdateInterface);
        items = new ArrayList<>();
        items.addAll(list);
        this.contentResolver = contentResolver;
        this.username = username;
    }

    @Override
    protected Integer doTheTask(Long... params) {
        for (TacticProblemItem.Data tacticProblem : items) {
            TacticTrainerItem.Data tacticTrainer = new TacticTrainerItem.Data();
            // A new wrapper for each problem keeps one save's item from carrying into the next.
            tacticTrainer.setTacticsProblem(tacticProblem);
            DbDataManager.saveTacticTrainer(contentResolver, tacticTrainer, username);
        }
        // Returns 0 however many items were saved, including none.
        return 0;
    }

}
