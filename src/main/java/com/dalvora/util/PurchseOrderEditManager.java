/*
 * Spring component that takes a vendor purchase order and asks the detail service for the detail
 * rows of each of its store entries, one store at a time and in list order.
 */
package com.dalvora.util;

import com.dalvora.entity.POStores;
import com.dalvora.entity.VendorPO;
import com.dalvora.service.PODetailsService;
import com.dalvora.service.POService;
import com.dalvora.service.POStoresService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class PurchseOrderEditManager {
    @Autowired
    private POStoresService poStoreService;
    @Autowired
    private POService purchaseOrderService;
    @Autowired
    private PODetailsService purchaseOrderDetailService;

    public void managePurchaseOrderEditView(VendorPO purchaseOrder) {
        List<POStores> purchaseOrderStoreList = purchaseOrder.getPoStores();
        // An empty store list makes no service calls; each call passes only the store entry's id.
        purchaseOrderStoreList.forEach(poStore->{
            purchaseOrderDetailService.findAllByPoStoreId(poStore.getId());
        });

    }
}
