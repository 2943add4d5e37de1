// Stand-in for the host framework.
package kd.ebg.receipt.business.detail.atomic;

import kd.ebg.egf.common.framework.bank.api.IBankService;

public interface IDetail extends IBankService {
}
