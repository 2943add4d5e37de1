// Stand-in for the host framework.
package kd.ebg.receipt.common.framework.services.receipt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.ebg.receipt.common.model.receipt.DownloadListDetail;

/** In memory: the detail rows that the start saved for each task. */
public class DownloadListDetailService {
    private final Map<Long, List<DownloadListDetail>> rows = new HashMap<>();

    public void save(long refId, List<DownloadListDetail> details) {
        rows.put(refId, new ArrayList<>(details));
    }

    public List<DownloadListDetail> selectByRefId(long refId) {
        return new ArrayList<>(rows.getOrDefault(refId, new ArrayList<>()));
    }
}
