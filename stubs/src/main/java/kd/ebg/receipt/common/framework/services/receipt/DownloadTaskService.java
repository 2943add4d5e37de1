// Stand-in for the host framework.
package kd.ebg.receipt.common.framework.services.receipt;

import java.util.HashMap;
import java.util.Map;

import kd.ebg.receipt.common.model.receipt.DownloadListTask;

/** In memory: the tasks that the start saved. */
public class DownloadTaskService {
    private final Map<Long, DownloadListTask> tasks = new HashMap<>();

    public void save(DownloadListTask task) {
        tasks.put(task.getId(), task);
    }

    public DownloadListTask findById(long id) {
        return tasks.get(id);
    }
}
