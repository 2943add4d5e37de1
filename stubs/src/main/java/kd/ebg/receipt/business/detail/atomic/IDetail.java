// Stand-in for the host framework, which is not available here.
package kd.ebg.receipt.business.detail.atomic;

import kd.ebg.egf.common.framework.bank.api.IBankService;

public interface IDetail extends IBankService {
}
