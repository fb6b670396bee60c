/*
 * Bundles a store with its statistics, its customer-service record and a list of system consumer
 * services, so one serializable object can carry all four. Callers fill it through the
 * four-argument constructor or the setters, and the getters hand back the same references that
 * were stored.
 */
package com.cyvotra.store.domain.vo.front;

import com.cyvotra.store.domain.Store;
import com.cyvotra.store.domain.StoreCustomerService;
import com.cyvotra.store.domain.StoreStatistics;
import com.cyvotra.system.domain.SysConsumerService;

import java.io.Serializable;
import java.util.List;

public class StoreVO implements Serializable {

    private static final long serialVersionUID = -1741395405217002683L;

    //关联实体类
    private Store store;

    private StoreStatistics storeStatistics;

    private StoreCustomerService customerService;

    private List<SysConsumerService> securityService;


    public StoreVO(){}

    /**
     * Stores each reference as passed, without checks or copies, so a null list or record stays
     * null for readers.
     */
    public StoreVO(Store store, StoreStatistics storeStatistics, StoreCustomerService customerService, List<SysConsumerService> securityService) {
        this.store = store;
        this.storeStatistics = storeStatistics;
        this.customerService = customerService;
        this.securityService = securityService;
    }

    public Store getStore() {
        return store;
    }

    public void setStore(Store store) {
        this.store = store;
    }

    public StoreStatistics getStoreStatistics() {
        return storeStatistics;
    }

    public void setStoreStatistics(StoreStatistics storeStatistics) {
        this.storeStatistics = storeStatistics;
    }

    public StoreCustomerService getCustomerService() {
        return customerService;
    }

    public void setCustomerService(StoreCustomerService customerService) {
        this.customerService = customerService;
    }

    public List<SysConsumerService> getSecurityService() {
        return securityService;
    }

    public void setSecurityService(List<SysConsumerService> securityService) {
        this.securityService = securityService;
    }
}
