/*
 * Defines a WorkRequest subclass and its builder, whose build passes the builder's inherited id,
 * workSpec and tags straight to the constructor.
 */
package app.work

import app.work.model.WorkSpec
import java.util.UUID

/** [WorkRequest] built by [OneTimeWorkRequestBuilder]. */
class OneTimeWorkRequest(
    uuid: UUID,
    workSpec: WorkSpec,
    tags: LinkedHashSet<String>,
) : WorkRequest(uuid, workSpec, tags) {
    class OneTimeWorkRequestBuilder(
        workerClass: Class<*>,
    ) : WorkRequest.WorkRequestBuilder<OneTimeWorkRequestBuilder, OneTimeWorkRequest>(workerClass) {
        override fun build(): OneTimeWorkRequest =
            OneTimeWorkRequest(id, workSpec, tags)
    }
}
