/*
 * Loads a batch of tactic problems stored as a raw resource for offline use. Each '|'-separated
 * record becomes a TacticProblemItem.Data in the inherited itemList. doTheTask takes the resource
 * id as its first parameter and returns 0 on success or 15 when reading fails.
 */
package com.cydario.backend.tasks;

import android.content.res.Resources;

import com.cydario.backend.entity.api.TacticProblemItem;
import com.cydario.backend.entity.api.TacticTrainerItem;
import com.cydario.backend.interfaces.TaskUpdateInterface;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class GetOfflineTacticsBatchTask extends AbstractUpdateTask<TacticProblemItem.Data, Integer> {

    private final Gson gson = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
    private Resources res;

    public GetOfflineTacticsBatchTask(TaskUpdateInterface<TacticProblemItem.Data> taskUsesInterface, Resources res) {
        super(taskUsesInterface, new ArrayList<>());
        this.res = res;
    }

    @Override
    protected Integer doTheTask(Integer... params) {
        // Only the first parameter is read; any further ones are ignored.
        int resourcesID = params[0];
        InputStream inputStream = res.openRawResource(resourcesID);
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder sb = new StringBuilder();
            String s;
            // readLine strips line breaks, so a record that spans several lines is joined with no
            // separator before the split.
            while ((s = reader.readLine()) != null) {
                sb.append(s);
            }
            // Problems in the raw resource are separated by '|'
            String[] problemStrings = sb.toString().split("[|]");
            // Clearing first means a rerun replaces the previous batch instead of appending to it.
            itemList.clear();
            for (String problemString: problemStrings) {
                // Each record is parsed by a new TacticTrainerItem instance.
                TacticProblemItem.Data data = new TacticTrainerItem().getProblemFromString(problemString);
                itemList.add(data);
            }
            inputStream.close();
            return 0;
        } catch (IOException e) {
            e.printStackTrace();
            return 15;
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
