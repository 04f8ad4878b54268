/*
 * Runs one invoice verification pass on its own thread. It asks InvoiceDetailsService to copy zap
 * temp data into invoices, then prints whether that succeeded.
 */
package com.dalvora.schedulers;

import com.dalvora.service.InvoiceDetailsService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Component
@Scope(value = "prototype")
public class VerifyInvoiceThread extends Thread {
	
	@Autowired
    private InvoiceDetailsService invoiceDetailsService;
	
	public void run() {
		 System.out.println("Verifying invoices");
		 // Stays false when the copy throws, so the failure message is printed.
		 boolean verified = false;
		try {
			 verified = invoiceDetailsService.copyDataFromZapTempToInvoice();
		} catch (Exception e) {
			e.printStackTrace();
		}
		 System.out.println(verified ? "Invoices got verified" : "Invoices could not be verified");
	}
}
