package com.cydario.backend.entity.api;

/**
 * The trainer's view of a problem: the problem itself and, once solved, its rating info.
 */
public class TacticTrainerItem {

    public static class Data {
        private String user;
        private TacticProblemItem.Data tacticsProblem;
        private TacticRatingData ratingInfo;

        public String getUser() {
            return user;
        }

        /**
         * The problem row is stored under the same user, so the user goes to the problem too.
         */
        public void setUser(String user) {
            this.user = user;
            if (tacticsProblem != null) {
                tacticsProblem.setUser(user);
            }
        }

        public TacticProblemItem.Data getTacticsProblem() {
            return tacticsProblem;
        }

        public void setTacticsProblem(TacticProblemItem.Data tacticsProblem) {
            this.tacticsProblem = tacticsProblem;
        }

        public TacticRatingData getRatingInfo() {
            return ratingInfo;
        }

        public void setRatingInfo(TacticRatingData ratingInfo) {
            this.ratingInfo = ratingInfo;
        }

        /**
         * The problem's id, which also keys its rating row.
         */
        public long getId() {
            return tacticsProblem.getId();
        }
    }
}
