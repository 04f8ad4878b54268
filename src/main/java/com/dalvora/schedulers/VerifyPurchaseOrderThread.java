/*
 * Rebuilds the stored UnverifiedPoStatus records on a background thread. It deletes all existing
 * statuses, then syncs each PO number from the DAO's count-ordered list one at a time and saves
 * the status returned for it. The static isRunning and STATUS fields are shared by every instance,
 * so only one pass runs at a time in the JVM and other code can read its progress.
 */
package com.dalvora.schedulers;

import com.dalvora.dao.UnverifiedPOZapierDao;
import com.dalvora.entity.UnverifiedPoStatus;
import com.dalvora.vo.ZapTempPoCountVo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Component
@Scope(value = "prototype")
public class VerifyPurchaseOrderThread extends Thread {
	
	/**
	 * Set by compareAndSet at the start of run and cleared in finally, but only by the instance
	 * that set it. A second concurrent run finds it true and skips the whole pass.
	 */
	public static final AtomicBoolean isRunning=new AtomicBoolean(false);
	
	/**
	 * Moves from UNDEFINED to RUNNING to COMPLETED; this class never sets it back to UNDEFINED.
	 */
	public static ThreadStatus STATUS = ThreadStatus.UNDEFINED;
	
	public static enum ThreadStatus{
		UNDEFINED("Undefinded"),RUNNING("Running"),COMPLETED("Completed");
		String status;
		ThreadStatus(String status) {
			this.status = status;
		}
		public String getStatus() {
			return status;
		}
	}
	
	@Autowired
	UnverifiedPOZapierDao unverifiedPOZapierDao;
	
	public void run() {
		System.out.println("Verifying Pos");
		// Records whether this call won the flag, so finally never clears a flag that another
		// running instance owns.
		boolean started=false;
		try {
			if(isRunning.compareAndSet(false, true)) {
				started=true;
				STATUS=ThreadStatus.RUNNING;
				unverifiedPOZapierDao.deleteAllUnverifiedPoStatus();
				List<ZapTempPoCountVo> poDetails= unverifiedPOZapierDao.findPoNumberOrderByCount();
				for(ZapTempPoCountVo zapTempPoCountVo:poDetails) {
					// A failing PO is logged and skipped with no status saved for it, and the loop
					// goes on to the next PO.
					try {
						// A one-element list, because syncUnverifiedData takes a list but each PO
						// is synced on its own.
						ArrayList<String> poNumberToVerify=new ArrayList<String>();
						poNumberToVerify.add(zapTempPoCountVo.getPoNumber());
						System.out.println("-----------------------verifying");
						UnverifiedPoStatus poStatus= unverifiedPOZapierDao.syncUnverifiedData(poNumberToVerify);
						unverifiedPOZapierDao.saveUnverifiedPoStatus(poStatus);
						System.out.println("----------------------verified");
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			if(started) {
				STATUS=ThreadStatus.COMPLETED;
				isRunning.set(false);
			}
		}
		System.out.println("po got verified");
	}
}
