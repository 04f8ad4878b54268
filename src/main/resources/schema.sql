-- Dalvora back office: MariaDB schema and the seed rows the jobs need. Loaded by db/setup.sh.


CREATE TABLE vendors (
  vendor_id INT NOT NULL AUTO_INCREMENT,
  vendorNo INT NULL,
  vendorName VARCHAR(255),
  vendorUnqId VARCHAR(255),
  isActive TINYINT(1),
  isSynchronized TINYINT(1) NOT NULL DEFAULT 0,
  lastSynchronizTime DATETIME,
  addressLine1 VARCHAR(255),
  addressLine2 VARCHAR(255),
  addressLine3 VARCHAR(255),
  addressLine4 VARCHAR(255),
  city VARCHAR(255),
  state VARCHAR(255),
  postalCode VARCHAR(255),
  country VARCHAR(255),
  primaryEmail VARCHAR(255),
  phoneNumber VARCHAR(255),
  paymentNotificationEmail VARCHAR(255),
  paymentContactPhone VARCHAR(255),
  accNumber VARCHAR(255),
  nameOnCheck VARCHAR(255),
  companyName VARCHAR(255),
  fax VARCHAR(255),
  contactFirstName VARCHAR(255),
  contactLastName VARCHAR(255),
  paymentPurpose VARCHAR(255),
  vendorVCardRemitEmail VARCHAR(255),
  remitEmail VARCHAR(255),
  paymentMethod VARCHAR(255),
  paymentusMerchantId VARCHAR(255),
  discountOptions VARCHAR(255),
  taxId VARCHAR(255),
  autoSave VARCHAR(255),
  billCurrency VARCHAR(255),
  paymentCurrency VARCHAR(255),
  bankCountry VARCHAR(255),
  track1099 TINYINT(1),
  sendNotifications TINYINT(1),
  enabledCombinePayments TINYINT(1),
  hasBankAccountAutoPay TINYINT(1),
  sendInviteForPrivateVendor TINYINT(1),
  enableFundedInvite TINYINT(1),
  allowConnectedVendorEditAddress TINYINT(1),
  informConnectedVendorAddressSyncModified TINYINT(1),
  isAccountNumberRequired TINYINT(1),
  eBillEnabled TINYINT(1),
  externalBillPayIn12m INT,
  since INT,
  numberOfInvitesSent INT,
  unmodifiedBillsCount INT,
  vendorBankAccountStatus INT,
  glCode INT,
  paymentTermId INT,
  payBy INT,
  taxIdType INT,
  accountType INT,
  prefPmtMethod INT,
  billSyncPref INT,
  prefRemitEmail INT,
  orgVCardOptOutCustReason INT,
  discountPercentOnSubtotal DOUBLE,
  discountPercentOnEachProduct DOUBLE,
  balance DOUBLE,
  lastBalanceUpdate DATE,
  vcardEnrollDate DATE,
  vcardDeclineDate DATE,
  lastPaymentDate DATE,
  created DATE,
  updated DATE,
  PRIMARY KEY (vendor_id),
  KEY idx_vendors_vendorNo (vendorNo)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE stores (
  store_id INT NOT NULL AUTO_INCREMENT,
  store INT,
  storeName VARCHAR(255),
  description VARCHAR(255),
  storeUnqId VARCHAR(255),
  isActive TINYINT(1),
  isSynchronized TINYINT(1) NOT NULL DEFAULT 0,
  createdDateTime DATETIME,
  updatedDateTime DATETIME,
  lastSynchronizTime DATETIME,
  site VARCHAR(255),
  shortName VARCHAR(255),
  managerFirstName VARCHAR(255),
  managerLastName VARCHAR(255),
  storeEmail VARCHAR(255),
  hmkAcct VARCHAR(255),
  dm VARCHAR(255),
  state VARCHAR(255),
  size INT,
  PRIMARY KEY (store_id),
  KEY idx_stores_store (store)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE chart_of_account (
  chart_of_account_id INT NOT NULL AUTO_INCREMENT,
  name VARCHAR(255),
  accountNumber VARCHAR(255),
  type INT,
  description VARCHAR(255),
  chartOfAccUnqId VARCHAR(255),
  isActive TINYINT(1),
  isSynchronized TINYINT(1) NOT NULL DEFAULT 0,
  created DATETIME,
  updated DATETIME,
  lastSynchronizTime DATETIME,
  parentName VARCHAR(255),
  parentAccountNumber VARCHAR(255),
  category1099 TINYINT(1),
  PRIMARY KEY (chart_of_account_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- account_id is the Bill.com account type code (util/AccountType), so it is not auto-increment.
CREATE TABLE account_type (
  account_id INT NOT NULL,
  account_name VARCHAR(255) NOT NULL,
  PRIMARY KEY (account_id),
  UNIQUE KEY uk_account_type_name (account_name)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE payment_term (
  payment_term_id INT NOT NULL AUTO_INCREMENT,
  name VARCHAR(255),
  value VARCHAR(255),
  netDue INT,
  uniqueId VARCHAR(255) NOT NULL DEFAULT '',
  PRIMARY KEY (payment_term_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE country (
  id INT NOT NULL AUTO_INCREMENT,
  countryName VARCHAR(255),
  countryCode VARCHAR(255),
  PRIMARY KEY (id),
  UNIQUE KEY uk_country_code (countryCode)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE state (
  id INT NOT NULL AUTO_INCREMENT,
  stateName VARCHAR(255),
  stateCode VARCHAR(255),
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE currency (
  id INT NOT NULL AUTO_INCREMENT,
  currency_code VARCHAR(255) NOT NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE theme (
  theme_id INT NOT NULL AUTO_INCREMENT,
  PRIMARY KEY (theme_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE role (
  role_id INT NOT NULL AUTO_INCREMENT,
  roleName VARCHAR(255),
  PRIMARY KEY (role_id),
  UNIQUE KEY uk_role_name (roleName)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE access_permission (
  access_permission_id INT NOT NULL AUTO_INCREMENT,
  url VARCHAR(255) NOT NULL,
  PRIMARY KEY (access_permission_id),
  UNIQUE KEY uk_access_permission_url (url)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE user_role_access_permission (
  user_role_access_permission_id INT NOT NULL AUTO_INCREMENT,
  roleId INT,
  accessPermissionId INT,
  PRIMARY KEY (user_role_access_permission_id),
  KEY idx_urap_role (roleId)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE unverified_po_status (
  unverified_po_status_id INT NOT NULL AUTO_INCREMENT,
  poNumber VARCHAR(255),
  status INT,
  reason VARCHAR(1000),
  PRIMARY KEY (unverified_po_status_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE heading_master (
  heading_master_id INT NOT NULL AUTO_INCREMENT,
  name VARCHAR(255),
  code VARCHAR(255),
  code_temp VARCHAR(255),
  PRIMARY KEY (heading_master_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE header_master_po (
  header_master_po_id INT NOT NULL AUTO_INCREMENT,
  name VARCHAR(255),
  code VARCHAR(255),
  code_temp VARCHAR(255),
  PRIMARY KEY (header_master_po_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Lookup tables with no entity (daoImpl/BillDotComEnumDaoImpl): id = Bill.com code, value = label.

CREATE TABLE tax_id_type (
  id INT NOT NULL,
  value VARCHAR(255) NOT NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE vendor_account_type (
  id INT NOT NULL,
  value VARCHAR(255) NOT NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE pref_pmt_method (
  id INT NOT NULL,
  value VARCHAR(255) NOT NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE bill_sync_pref (
  id INT NOT NULL,
  value VARCHAR(255) NOT NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE pref_remit_email (
  id INT NOT NULL,
  value VARCHAR(255) NOT NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE org_vcard_optout_cust_reason (
  id INT NOT NULL,
  value VARCHAR(255) NOT NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE enum_approval_status (
  id INT NOT NULL,
  value VARCHAR(255) NOT NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Seed rows

INSERT INTO account_type (account_id, account_name) VALUES
  (0, 'UNSPECIFIED'),
  (1, 'ACCOUNTS PAYABLE'),
  (2, 'ACCOUNTS RECEIVABLE'),
  (3, 'BANK'),
  (4, 'COST OF GOODS SOLD'),
  (5, 'CREDIT CARD'),
  (6, 'EQUITY'),
  (7, 'EXPENSE'),
  (8, 'FIXED ASSET'),
  (9, 'INCOME'),
  (10, 'LONG TERM LIABILITY'),
  (11, 'OTHER ASSET'),
  (12, 'OTHER CURRENT ASSET'),
  (13, 'OTHER CURRENT LIABILITY'),
  (14, 'OTHER EXPENSE'),
  (15, 'OTHER INCOME'),
  (16, 'NON POSTING');

INSERT INTO tax_id_type (id, value) VALUES
  (1, 'EIN'),
  (2, 'SSN');

INSERT INTO vendor_account_type (id, value) VALUES
  (1, 'Business'),
  (2, 'Person');

INSERT INTO pref_pmt_method (id, value) VALUES
  (1, 'Check'),
  (2, 'ACH'),
  (3, 'Virtual Card');

INSERT INTO bill_sync_pref (id, value) VALUES
  (1, 'Sync Automatically'),
  (2, 'Do Not Sync');

INSERT INTO pref_remit_email (id, value) VALUES
  (1, 'Primary Email'),
  (2, 'Payment Email');

INSERT INTO org_vcard_optout_cust_reason (id, value) VALUES
  (1, 'Fees'),
  (2, 'Process Change'),
  (3, 'Other');

-- starts at 0: the Bill.com stand-in (stubs/BillDotComStub.java) answers approvalStatus "0" for a new bill
INSERT INTO enum_approval_status (id, value) VALUES
  (0, 'Unassigned'),
  (1, 'Assigned'),
  (2, 'Approving'),
  (3, 'Approved'),
  (4, 'Denied');

INSERT INTO payment_term (payment_term_id, name, value, netDue, uniqueId) VALUES
  (1, 'Net 30', 'Net 30', 30, ''),
  (2, 'Net 60', 'Net 60', 60, ''),
  (3, 'Due on Receipt', 'Due on Receipt', 0, '');

INSERT INTO currency (id, currency_code) VALUES
  (1, 'USD'),
  (2, 'CAD'),
  (3, 'EUR'),
  (4, 'GBP');

INSERT INTO country (id, countryName, countryCode) VALUES
  (1, 'United States', 'US'),
  (2, 'Canada', 'CA'),
  (3, 'Mexico', 'MX'),
  (4, 'United Kingdom', 'GB'),
  (5, 'China', 'CN');

INSERT INTO state (id, stateName, stateCode) VALUES
  (1, 'California', 'CA'),
  (2, 'New York', 'NY'),
  (3, 'Texas', 'TX'),
  (4, 'Florida', 'FL'),
  (5, 'Illinois', 'IL'),
  (6, 'Washington', 'WA');

INSERT INTO heading_master (heading_master_id, name, code, code_temp) VALUES
  (1, 'Invoice Number', 'invoicenumber', 'invoice_number'),
  (2, 'PO Number', 'ponumber', 'po_number'),
  (3, 'Site', 'store', 'store'),
  (4, 'Vendor Id', 'vendorNo', 'vendorNo'),
  (5, 'Invoice Date', 'invoiceDate', 'invoice_date'),
  (6, 'Due Date', 'dueDate', 'dueDate'),
  (7, 'Subtotal', 'invSubtotal', 'subTotal'),
  (8, 'Tax', 'tax', 'totals_tax'),
  (9, 'Freight', 'freight', 'freight'),
  (10, 'Total', 'invTotal', 'totals_total'),
  (11, 'Shipping Method', 'shippingMethod', 'shipping_method'),
  (12, 'Payment Term', 'paymentTerm', 'payment_term'),
  (13, 'Document Id', 'documentId', 'document_id'),
  (14, 'File Name', 'fileName', 'filename'),
  (15, 'Remote Id', 'remoteID', 'remote_id'),
  (16, 'Invoice Link', 'invoiceLink', 'invoiceLink');

-- the first row must be po_number: the edit grid takes its row count from the first heading
INSERT INTO header_master_po (header_master_po_id, name, code, code_temp) VALUES
  (1, 'PO Number', 'poNumber', 'po_number'),
  (2, 'Vendor Id', 'vendor_id', 'vendor_id'),
  (3, 'Cancel Date', 'cancelDate', 'cancel_date'),
  (4, 'Site', 'store_id', 'store'),
  (5, 'VPN', 'vpn', 'vpn'),
  (6, 'UPC', 'upc', 'upc'),
  (7, 'Description', 'description', 'items_description'),
  (8, 'Quantity', 'quantity', 'order_qty'),
  (9, 'Pack', 'pack', 'pack_qty'),
  (10, 'Pack Factor', 'pack_factor', 'pack_factor'),
  (11, 'Retail', 'retail', 'unit_retail'),
  (12, 'Unit Cost', 'unitCost', 'unit_cost'),
  (13, 'Total Cost', 'discountedCost', 'total_cost');

-- role 1 is the protected admin role (AjaxController: roleId != 1); VIEWER has no permissions
INSERT INTO role (role_id, roleName) VALUES
  (1, 'ADMIN'),
  (2, 'VIEWER');

-- every key passed to AccessPermissionUtil.isAccessPermission
INSERT INTO access_permission (access_permission_id, url) VALUES
  (1, 'ajax/addNewInvoiceNote'),
  (2, 'ajax/deleteUnverifiedInvoice'),
  (3, 'ajax/deleteZapTempPoWithId'),
  (4, 'ajax/invoiceDetail/approveInvoices'),
  (5, 'ajax/invoiceDetail/deleteAll'),
  (6, 'ajax/invoiceDetail/goToBills'),
  (7, 'ajax/saveInvoiceItemData'),
  (8, 'ajax/savePoDetailsData'),
  (9, 'chartOfAccount/addChartOfAccount'),
  (10, 'chartOfAccount/addNewChartOfAccount'),
  (11, 'chartOfAccount/chartOfAccounts'),
  (12, 'chartOfAccount/chartOfAccountsIsActive'),
  (13, 'chartOfAccount/deleteChartOfAccount'),
  (14, 'chartOfAccount/deleteChartOfAccountAll'),
  (15, 'chartOfAccount/getChartOfAccount'),
  (16, 'chartOfAccount/readChartOfAccount'),
  (17, 'chartOfAccount/undeleteChartOfAccount'),
  (18, 'chartOfAccount/updateChartOfAccount'),
  (19, 'chartOfAccount/uploadInBulk'),
  (20, 'dashboard/deleteByinvoiceNo'),
  (21, 'dashboard/deleteBypoNumber'),
  (22, 'invoiceDetail/addInvoiceDetails'),
  (23, 'invoiceDetail/addNewInvoiceDetail'),
  (24, 'invoiceDetail/delete'),
  (25, 'invoiceDetail/deleteAll'),
  (26, 'invoiceDetail/deletePermanently'),
  (27, 'invoiceDetail/getInvoiceDetail'),
  (28, 'invoiceDetail/getInvoicsandvenderpo'),
  (29, 'invoiceDetail/invoiceDetails'),
  (30, 'invoiceDetail/syncFromBill'),
  (31, 'invoiceDetail/undelete'),
  (32, 'invoiceDetail/updateInvoiceDetail'),
  (33, 'invoiceDetail/viewInvoiceDetails'),
  (34, 'itemGroup/addItemGroup'),
  (35, 'itemGroup/addNewItemGroup'),
  (36, 'itemGroup/deleteItemGroup'),
  (37, 'itemGroup/getItemGroup'),
  (38, 'itemGroup/itemGroups'),
  (39, 'itemGroup/updateItemGroup'),
  (40, 'payby/addNewPayby'),
  (41, 'payby/addPayby'),
  (42, 'payby/deletePayby'),
  (43, 'payby/getPayby'),
  (44, 'payby/paybyData'),
  (45, 'payby/updatePayby'),
  (46, 'paymentTerm/paymentTerms'),
  (47, 'paymentTerm/synchronizepaymentTerm'),
  (48, 'purchaseOrder/addPurchaseOrder'),
  (49, 'purchaseOrder/deletePermanently'),
  (50, 'purchaseOrder/deletePurchaseOrder'),
  (51, 'purchaseOrder/deletePurchaseOrderAll'),
  (52, 'purchaseOrder/getVendorPO'),
  (53, 'purchaseOrder/getVendorPurchageOrder'),
  (54, 'purchaseOrder/modifyPurchageOrder'),
  (55, 'purchaseOrder/purchaseOrders'),
  (56, 'purchaseOrder/saveNewPurchaseOrder'),
  (57, 'purchaseOrder/unDeletePurchaseOrder'),
  (58, 'purchaseOrder/vendorPoStatus'),
  (59, 'purchaseOrder/viewPurchaseOrderDetails'),
  (60, 'readSpreadsheet/deleteZapTemp'),
  (61, 'readSpreadsheet/getAllSpreadsheetData'),
  (62, 'readSpreadsheet/getAllSpreadsheetTempData'),
  (63, 'readSpreadsheet/getLIstByPoNumber'),
  (64, 'readSpreadsheet/getSpreadsheetPendingData'),
  (65, 'readSpreadsheet/getSpreadsheetPendingEdit'),
  (66, 'readSpreadsheet/getSpreadshetData'),
  (67, 'readSpreadsheet/getSpreadshetDataList'),
  (68, 'readSpreadsheet/saveSheetData'),
  (69, 'readSpreadsheet/updateSpreadsheet'),
  (70, 'readSpreadsheet/verifyData'),
  (71, 'readSpreadsheet/viewSpreadSheetData'),
  (72, 'readSpreadsheet/viewSpreadSheetDataList'),
  (73, 'receive/receives'),
  (74, 'store/addNewStore'),
  (75, 'store/addStore'),
  (76, 'store/deleteAll'),
  (77, 'store/deleteStore'),
  (78, 'store/getStore'),
  (79, 'store/readStore'),
  (80, 'store/stores'),
  (81, 'store/storesIsActive'),
  (82, 'store/undeleteStore'),
  (83, 'store/updateStore'),
  (84, 'store/uploadInBulk'),
  (85, 'unverifiedPOZapier/editZapTempPOData'),
  (86, 'unverifiedPOZapier/purchaseOrders'),
  (87, 'unverifiedPOZapier/saveNewPurchaseOrder'),
  (88, 'unverifiedPOZapier/saveZapTempPOData'),
  (89, 'unverifiedPOZapier/syncUnverifiedData'),
  (90, 'unverifiedPOZapier/unverifiedPOZapierDetails'),
  (91, 'vendor/addNewVendor'),
  (92, 'vendor/addVendor'),
  (93, 'vendor/deleteVendor'),
  (94, 'vendor/deleteVendorAll'),
  (95, 'vendor/getVendor'),
  (96, 'vendor/synchronizeVendor'),
  (97, 'vendor/undeleteVendor'),
  (98, 'vendor/updateVendor'),
  (99, 'vendor/uploadInBulk'),
  (100, 'vendor/vendors'),
  (101, 'vendor/vendorsIsActive'),
  (102, 'ajax/deleteUrl'),
  (103, 'ajax/invoice/approveInvoice'),
  (104, 'unverifiedPOZapier/deleteUnverifiedPurchaseOrder'),
  (105, 'purchaseOrder/findAllPoDetails');

INSERT INTO user_role_access_permission (roleId, accessPermissionId)
  SELECT 1, access_permission_id FROM access_permission ORDER BY access_permission_id;

-- Purchase orders

CREATE TABLE vendor_po (
  vendor_po_id INT NOT NULL AUTO_INCREMENT,
  poNumber VARCHAR(255) NOT NULL,
  orderDate DATE NULL,
  shipDate DATE NULL,
  cancelDate DATE NULL,
  expected_date DATE NULL,
  orderTotal DOUBLE NULL,
  finalTotal DOUBLE NULL,
  isZapData TINYINT(1) NOT NULL DEFAULT 0,
  isActive TINYINT(1) NULL,
  vendor_id INT NULL,
  PRIMARY KEY (vendor_po_id),
  UNIQUE KEY uk_vendor_po_poNumber (poNumber),
  KEY idx_vendor_po_vendor_id (vendor_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE po_stores (
  po_stores_id INT NOT NULL AUTO_INCREMENT,
  vendor_po_id INT NULL,
  store_id INT NULL,
  PRIMARY KEY (po_stores_id),
  KEY idx_po_stores_vendor_po_id (vendor_po_id),
  KEY idx_po_stores_store_id (store_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE po_details (
  po_details_id INT NOT NULL AUTO_INCREMENT,
  po_stores_id INT NULL,
  vpn VARCHAR(255) NULL,
  upc VARCHAR(255) NULL,
  itemNumber VARCHAR(255) NULL,
  description VARCHAR(255) NULL,
  detailedDescription VARCHAR(1000) NULL,
  pack INT NULL,
  packFactor INT NULL,
  quantity INT NULL,
  cbm DOUBLE NULL,
  unitCost DOUBLE NULL,
  discountedCost DOUBLE NULL,
  retail DOUBLE NULL,
  gmPercent DOUBLE NULL,
  itemGroup INT NULL,
  itemGroupRepl INT NULL,
  itemGroupSpec INT NULL,
  batteriesIncluded TINYINT(1) NULL,
  themes VARCHAR(255) NULL,
  renderTableSeqNo INT NULL,
  shipmentCheckin VARCHAR(255) NULL,
  PRIMARY KEY (po_details_id),
  KEY idx_po_details_po_stores_id (po_stores_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE receives (
  receive_id INT NOT NULL AUTO_INCREMENT,
  ponumber VARCHAR(255) NULL,
  store INT NULL,
  vendor INT NULL,
  personReceiveProduct VARCHAR(255) NULL,
  shipmentCheckin VARCHAR(255) NULL,
  listOfDamages VARCHAR(255) NULL,
  packingSlip VARCHAR(255) NULL,
  TimeStamp DATETIME NULL,
  orderNumber VARCHAR(255) NULL,
  noOfItemsReceived INT NULL,
  invoiceNumber VARCHAR(255) NULL,
  PRIMARY KEY (receive_id),
  KEY idx_receives_ponumber (ponumber)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE itemGroup (
  itemGroup_id INT NOT NULL AUTO_INCREMENT,
  name VARCHAR(255) NULL,
  itemGroup TINYINT(1) NULL,
  itemGroupRepl TINYINT(1) NULL,
  itemGroupSpec TINYINT(1) NULL,
  PRIMARY KEY (itemGroup_id),
  UNIQUE KEY uk_itemGroup_name (name)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE payby (
  payby_id INT NOT NULL AUTO_INCREMENT,
  paybyName VARCHAR(255) NULL,
  PRIMARY KEY (payby_id),
  UNIQUE KEY uk_payby_paybyName (paybyName)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Invoices

CREATE TABLE invoices (
  invoices_id INT NOT NULL AUTO_INCREMENT,
  invoicenumber VARCHAR(255) NULL,
  ponumber VARCHAR(255) NULL,
  store VARCHAR(255) NULL,
  vendor INT NULL,
  venderId INT NULL,
  invStatus VARCHAR(255) NULL,
  invoiceDate DATE NULL,
  dueDate DATE NULL,
  importedDate DATE NULL,
  firstParseDate DATE NULL,
  invSubtotal DOUBLE NULL,
  invShipping DOUBLE NULL,
  invTotal DOUBLE NULL,
  tax DOUBLE NULL,
  subTotal VARCHAR(255) NULL,
  freight VARCHAR(255) NULL,
  paymentTerm VARCHAR(255) NULL,
  shippingMethod VARCHAR(255) NULL,
  discountOptions VARCHAR(255) NULL,
  discountOnEntireSubtotal DOUBLE NULL,
  discountPercentOnSubtotal DOUBLE NULL,
  discountPercentOnEachProduct DOUBLE NULL,
  originalUnitPrice DOUBLE NULL,
  extendedUnitPrice DOUBLE NULL,
  invoiceLink VARCHAR(1000) NULL,
  documentId VARCHAR(255) NULL,
  fileName VARCHAR(255) NULL,
  remoteID VARCHAR(255) NULL,
  qb VARCHAR(255) NULL,
  productReceived VARCHAR(255) NULL,
  receiveLink VARCHAR(1000) NULL,
  layoutModel VARCHAR(255) NULL,
  orderNumber VARCHAR(255) NULL,
  invoiceUnqId VARCHAR(255) NULL,
  dueAmount DOUBLE NULL,
  approvalStatus INT NULL,
  isZapData TINYINT(1) NULL,
  isActive TINYINT(1) NULL,
  status TINYINT(1) NOT NULL DEFAULT 0,
  PRIMARY KEY (invoices_id),
  KEY idx_invoices_invoicenumber (invoicenumber),
  KEY idx_invoices_ponumber (ponumber)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE invoice_item (
  invoice_item_id INT NOT NULL AUTO_INCREMENT,
  invoices_id INT NULL,
  product VARCHAR(255) NULL,
  upc VARCHAR(255) NULL,
  description VARCHAR(255) NULL,
  qty INT NULL,
  shipQty INT NULL,
  bo INT NULL,
  listPrice DOUBLE NULL,
  yourPrice DOUBLE NULL,
  discount DOUBLE NULL,
  amount DOUBLE NULL,
  PRIMARY KEY (invoice_item_id),
  KEY idx_invoice_item_invoices_id (invoices_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE invoice_store (
  invoice_store_id INT NOT NULL AUTO_INCREMENT,
  invoices_id INT NULL,
  store_id INT NULL,
  PRIMARY KEY (invoice_store_id),
  KEY idx_invoice_store_invoices_id (invoices_id),
  KEY idx_invoice_store_store_id (store_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE notes (
  notes_id INT NOT NULL AUTO_INCREMENT,
  notesTxt TEXT NULL,
  invoices_id INT NULL,
  dateTimeEntered DATETIME NULL,
  PRIMARY KEY (notes_id),
  KEY idx_notes_invoices_id (invoices_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE invoice_file (
  invoice_file_id INT NOT NULL AUTO_INCREMENT,
  fileUrl VARCHAR(1000) NULL,
  isCompleted TINYINT(1) NULL DEFAULT 0,
  PRIMARY KEY (invoice_file_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Zapier holding tables: one zap_temp row per invoice line, one zap_temp_po row per PO line and store.
-- status: 1 (or NULL) = pending, 0 = processed

CREATE TABLE zap_temp (
  id BIGINT NOT NULL AUTO_INCREMENT,
  document_id VARCHAR(255) NULL,
  vendorNo VARCHAR(255) NULL,
  remote_id VARCHAR(255) NULL,
  filename VARCHAR(255) NULL,
  received_at VARCHAR(255) NULL,
  processed_at VARCHAR(255) NULL,
  invoice_number VARCHAR(255) NULL,
  invoice_date VARCHAR(255) NULL,
  iso VARCHAR(255) NULL,
  totals_net VARCHAR(255) NULL,
  totals_tax VARCHAR(255) NULL,
  totals_total VARCHAR(255) NULL,
  totals_carriage VARCHAR(255) NULL,
  totals_confidence VARCHAR(255) NULL,
  store VARCHAR(255) NULL,
  po_number VARCHAR(255) NULL,
  shipping_method VARCHAR(255) NULL,
  payment_term VARCHAR(255) NULL,
  shipping_date VARCHAR(255) NULL,
  ticket_no VARCHAR(255) NULL,
  status TINYINT(1) NULL DEFAULT 1,
  status_temp TINYINT(1) NULL DEFAULT 0,
  shipping VARCHAR(255) NULL,
  dueDate VARCHAR(255) NULL,
  subTotal VARCHAR(255) NULL,
  importedDate VARCHAR(255) NULL,
  firstParseDate VARCHAR(255) NULL,
  lastParseDate VARCHAR(255) NULL,
  layoutModel VARCHAR(255) NULL,
  freight VARCHAR(255) NULL,
  invoiceLink VARCHAR(1000) NULL,
  qtyShipped INT NULL,
  orderNumber VARCHAR(255) NULL,
  TimeStamp DATETIME NULL,
  product VARCHAR(255) NULL,
  upc VARCHAR(255) NULL,
  description VARCHAR(255) NULL,
  qty VARCHAR(255) NULL,
  shipQty VARCHAR(255) NULL,
  bo VARCHAR(255) NULL,
  listPrice VARCHAR(255) NULL,
  yourPrice VARCHAR(255) NULL,
  discount VARCHAR(255) NULL,
  amount VARCHAR(255) NULL,
  PRIMARY KEY (id),
  KEY idx_zap_temp_invoice_number (invoice_number),
  KEY idx_zap_temp_po_number (po_number),
  KEY idx_zap_temp_document_id (document_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE zap_temp_po (
  id BIGINT NOT NULL AUTO_INCREMENT,
  document_id VARCHAR(255) NULL,
  vendor_id VARCHAR(255) NULL,
  bill_to_site_store VARCHAR(255) NULL,
  ship_terms VARCHAR(255) NULL,
  po_number VARCHAR(255) NULL,
  expected_date VARCHAR(255) NULL,
  cancel_date VARCHAR(255) NULL,
  imported_date VARCHAR(255) NULL,
  totals_total VARCHAR(255) NULL,
  store VARCHAR(255) NULL,
  vpn VARCHAR(255) NULL,
  upc VARCHAR(255) NULL,
  items_description VARCHAR(255) NULL,
  order_qty VARCHAR(255) NULL,
  pack_qty VARCHAR(255) NULL,
  pack_factor VARCHAR(255) NULL,
  unit_retail VARCHAR(255) NULL,
  unit_cost VARCHAR(255) NULL,
  total_cost VARCHAR(255) NULL,
  status TINYINT(1) NULL DEFAULT 1,
  remote_id VARCHAR(100) NULL,
  filename VARCHAR(100) NULL,
  receivedAt VARCHAR(50) NULL,
  processedAt VARCHAR(50) NULL,
  shipping_method VARCHAR(50) NULL,
  PRIMARY KEY (id),
  KEY idx_zap_temp_po_po_number (po_number)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE zap_data (
  zap_data_id INT NOT NULL AUTO_INCREMENT,
  document_id VARCHAR(255) NULL,
  po_number VARCHAR(255) NULL,
  json_value LONGTEXT NULL,
  PRIMARY KEY (zap_data_id),
  KEY idx_zap_data_document_id (document_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Dashboard counters over the pending zap_temp_po rows

CREATE VIEW invalid_unverified_po_view AS
SELECT id, po_number AS poNumber
FROM zap_temp_po
WHERE IFNULL(status, 1) = 1;

CREATE VIEW invalid_unverified_po_by_vendor_or_store_view AS
SELECT MIN(id) AS id, po_number AS poNumber, vendor_id AS vendorId, store
FROM zap_temp_po
WHERE IFNULL(status, 1) = 1
GROUP BY po_number, vendor_id, store;

-- Purchase-order views

-- one row per PO line (entity PODetailsView); id = po_details_id, which /ajax/savePoDetailsData updates
CREATE VIEW po_details_view AS
SELECT pd.po_details_id AS id, pd.vpn, pd.upc, pd.itemNumber, pd.description, pd.pack, pd.packFactor, pd.quantity,
       pd.cbm, pd.unitCost, pd.discountedCost, pd.retail, pd.gmPercent, s.store, vpo.poNumber
FROM po_details pd
JOIN po_stores ps ON ps.po_stores_id = pd.po_stores_id
JOIN vendor_po vpo ON vpo.vendor_po_id = ps.vendor_po_id
LEFT JOIN stores s ON s.store_id = ps.store_id;

-- one row per PO (entity VendorPOView); shipmentCheckin joins the check-in texts of the PO's receives, NULL when none
CREATE VIEW vendorpoview AS
SELECT vpo.vendor_po_id AS id, vpo.poNumber, v.vendorNo, vpo.orderDate, vpo.shipDate, vpo.cancelDate,
       vpo.expected_date AS expecteDate, vpo.orderTotal, vpo.finalTotal, vpo.isZapData, vpo.isActive,
       (SELECT GROUP_CONCAT(DISTINCT r.shipmentCheckin SEPARATOR '; ') FROM receives r WHERE r.ponumber = vpo.poNumber) AS shipmentCheckin
FROM vendor_po vpo
LEFT JOIN vendors v ON v.vendor_id = vpo.vendor_id;

-- one row per receive of a known PO (entity PoAllDetailsView)
CREATE VIEW poalldetails AS
SELECT r.receive_id AS id, vpo.poNumber, r.listOfDamages, r.packingSlip, r.personReceiveProduct, r.shipmentCheckin
FROM vendor_po vpo
JOIN receives r ON r.ponumber = vpo.poNumber;

-- Zapier routines
-- zap_temp_po / zap_temp hold text; dates are MM/dd/yyyy (or yyyy-MM-dd...), numbers may carry "$" and ",".

DELIMITER $$

-- Verifies one pending Zapier PO (its zap_temp_po rows with status 1 or NULL) into vendor_po, po_stores and po_details.
-- Called with CALL by UnverifiedPOZapierDaoImpl.syncUnverifiedData, which reads the answer row (poNumber, status, message):
-- 0 verified; 1 no pending rows or an SQL error (its text); 2 PO number already exists; 3 unknown vendor; 4 unknown site.
-- Inside the caller's transaction it rolls back to its own savepoint on error; on its own it runs its own transaction.
CREATE PROCEDURE process_zap_temp_po_data(IN p_po VARCHAR(255))
proc: BEGIN
  DECLARE v_own INT DEFAULT @@autocommit;
  DECLARE v_started INT DEFAULT 0;
  DECLARE v_bad VARCHAR(255);
  DECLARE v_msg TEXT;
  DECLARE v_po INT;
  DECLARE v_total DOUBLE;
  DECLARE v_order DATE;
  DECLARE v_expected DATE;
  DECLARE EXIT HANDLER FOR SQLEXCEPTION
  BEGIN
    GET DIAGNOSTICS CONDITION 1 v_msg = MESSAGE_TEXT;
    IF v_started = 1 THEN
      IF v_own = 1 THEN ROLLBACK; ELSE ROLLBACK TO SAVEPOINT zap_po; END IF;
    END IF;
    SELECT p_po AS poNumber, 1 AS status, v_msg AS message;
  END;

  IF NOT EXISTS (SELECT 1 FROM zap_temp_po WHERE po_number = p_po AND IFNULL(status, 1) = 1) THEN
    SELECT p_po AS poNumber, 1 AS status, 'No unverified rows for this PO.' AS message;
    LEAVE proc;
  END IF;
  IF EXISTS (SELECT 1 FROM vendor_po WHERE poNumber = p_po) THEN
    SELECT p_po AS poNumber, 2 AS status, 'PO Number already exists.' AS message;
    LEAVE proc;
  END IF;
  SET v_bad = (SELECT IFNULL(z.vendor_id, '') FROM zap_temp_po z
    WHERE z.po_number = p_po AND IFNULL(z.status, 1) = 1
      AND NOT EXISTS (SELECT 1 FROM vendors v WHERE v.vendorNo = z.vendor_id AND v.isActive = 1) LIMIT 1);
  IF v_bad IS NOT NULL THEN
    SELECT p_po AS poNumber, 3 AS status, CONCAT('No such vendor [', v_bad, '] exists.') AS message;
    LEAVE proc;
  END IF;
  SET v_bad = (SELECT IFNULL(z.store, '') FROM zap_temp_po z
    WHERE z.po_number = p_po AND IFNULL(z.status, 1) = 1
      AND NOT EXISTS (SELECT 1 FROM stores s WHERE s.store = z.store AND s.isActive = 1) LIMIT 1);
  IF v_bad IS NOT NULL THEN
    SELECT p_po AS poNumber, 4 AS status, CONCAT('No such site [', v_bad, '] exists.') AS message;
    LEAVE proc;
  END IF;

  SELECT MIN(CASE WHEN z.imported_date REGEXP '^[0-9]{1,2}/[0-9]{1,2}/[0-9]{4}' THEN STR_TO_DATE(z.imported_date, '%m/%d/%Y')
                  WHEN z.imported_date REGEXP '^[0-9]{4}-[0-9]{2}-[0-9]{2}' THEN DATE(LEFT(z.imported_date, 10)) END),
         MIN(CASE WHEN z.expected_date REGEXP '^[0-9]{1,2}/[0-9]{1,2}/[0-9]{4}' THEN STR_TO_DATE(z.expected_date, '%m/%d/%Y')
                  WHEN z.expected_date REGEXP '^[0-9]{4}-[0-9]{2}-[0-9]{2}' THEN DATE(LEFT(z.expected_date, 10)) END)
    INTO v_order, v_expected
    FROM zap_temp_po z WHERE z.po_number = p_po AND IFNULL(z.status, 1) = 1;

  SET v_started = 1;
  IF v_own = 1 THEN START TRANSACTION; ELSE SAVEPOINT zap_po; END IF;

  -- one header per PO: rows that differ in vendor or cancel date hit the unique poNumber ("Duplicate entry")
  INSERT INTO vendor_po (poNumber, vendor_id, orderDate, cancelDate, expected_date, orderTotal, finalTotal, isZapData, isActive)
  SELECT DISTINCT z.po_number,
         (SELECT MIN(v.vendor_id) FROM vendors v WHERE v.vendorNo = z.vendor_id AND v.isActive = 1),
         v_order,
         CASE WHEN z.cancel_date REGEXP '^[0-9]{1,2}/[0-9]{1,2}/[0-9]{4}' THEN STR_TO_DATE(z.cancel_date, '%m/%d/%Y')
              WHEN z.cancel_date REGEXP '^[0-9]{4}-[0-9]{2}-[0-9]{2}' THEN DATE(LEFT(z.cancel_date, 10)) END,
         v_expected, 0, 0, 1, 1
  FROM zap_temp_po z WHERE z.po_number = p_po AND IFNULL(z.status, 1) = 1;
  SET v_po = LAST_INSERT_ID();

  INSERT INTO po_stores (vendor_po_id, store_id)
  SELECT v_po, MIN(s.store_id)
  FROM zap_temp_po z JOIN stores s ON s.store = z.store AND s.isActive = 1
  WHERE z.po_number = p_po AND IFNULL(z.status, 1) = 1
  GROUP BY s.store;

  INSERT INTO po_details (po_stores_id, vpn, upc, description, quantity, pack, packFactor, retail, unitCost, discountedCost, renderTableSeqNo)
  SELECT ps.po_stores_id, z.vpn, z.upc, z.items_description,
         CAST(NULLIF(REPLACE(REPLACE(TRIM(z.order_qty), '$', ''), ',', ''), '') AS DECIMAL(15,4)),
         CAST(NULLIF(REPLACE(REPLACE(TRIM(z.pack_qty), '$', ''), ',', ''), '') AS DECIMAL(15,4)),
         CAST(NULLIF(REPLACE(REPLACE(TRIM(z.pack_factor), '$', ''), ',', ''), '') AS DECIMAL(15,4)),
         CAST(NULLIF(REPLACE(REPLACE(TRIM(z.unit_retail), '$', ''), ',', ''), '') AS DECIMAL(15,4)),
         CAST(NULLIF(REPLACE(REPLACE(TRIM(z.unit_cost), '$', ''), ',', ''), '') AS DECIMAL(15,4)),
         CAST(NULLIF(REPLACE(REPLACE(TRIM(z.total_cost), '$', ''), ',', ''), '') AS DECIMAL(15,4)),
         1
  FROM zap_temp_po z
  JOIN stores s ON s.store = z.store AND s.isActive = 1
  JOIN po_stores ps ON ps.vendor_po_id = v_po AND ps.store_id = s.store_id
  WHERE z.po_number = p_po AND IFNULL(z.status, 1) = 1
  ORDER BY z.id;

  SET v_total = (SELECT ROUND(IFNULL(SUM(d.discountedCost), 0), 2)
                 FROM po_details d JOIN po_stores ps ON ps.po_stores_id = d.po_stores_id WHERE ps.vendor_po_id = v_po);
  UPDATE vendor_po SET orderTotal = v_total, finalTotal = v_total WHERE vendor_po_id = v_po;
  UPDATE zap_temp_po SET status = 0, processedAt = NOW() WHERE po_number = p_po AND IFNULL(status, 1) = 1;

  IF v_own = 1 THEN COMMIT; ELSE RELEASE SAVEPOINT zap_po; END IF;
  SELECT p_po AS poNumber, 0 AS status, 'PO verified successfully.' AS message;
END$$

-- Copies the invoices the user marked verified (zap_temp rows with status 1 and status_temp 1) into invoices, one
-- invoice_store and their invoice_item rows, and marks those rows processed (status 0). Invoices whose number already
-- exists, whose vendor or site is unknown, or whose values do not convert, are skipped and go back to the unverified
-- list (status_temp 0). Called with SELECT by InvoiceDetailsDaoImpl.copyDataFromZapTempToInvoice; returns the number created.
CREATE FUNCTION process_zap_temp_data() RETURNS INT
NOT DETERMINISTIC MODIFIES SQL DATA
BEGIN
  DECLARE v_done INT DEFAULT 0;
  DECLARE v_err INT DEFAULT 0;
  DECLARE v_count INT DEFAULT 0;
  DECLARE v_inv VARCHAR(255);
  DECLARE v_first BIGINT;
  DECLARE v_vendor INT;
  DECLARE v_store INT;
  DECLARE v_id INT;
  DECLARE cur CURSOR FOR
    SELECT invoice_number, MIN(id) FROM zap_temp
    WHERE status = 1 AND status_temp = 1 AND invoice_number IS NOT NULL GROUP BY invoice_number;
  DECLARE CONTINUE HANDLER FOR NOT FOUND SET v_done = 1;
  DECLARE CONTINUE HANDLER FOR SQLEXCEPTION SET v_err = 1;

  OPEN cur;
  invoice_loop: LOOP
    FETCH cur INTO v_inv, v_first;
    IF v_done = 1 THEN LEAVE invoice_loop; END IF;
    SET v_err = 0, v_id = NULL;
    SET v_vendor = (SELECT MIN(v.vendor_id) FROM vendors v JOIN zap_temp z ON v.vendorNo = z.vendorNo
                    WHERE z.id = v_first AND v.isActive = 1);
    SET v_store = (SELECT MIN(s.store_id) FROM stores s JOIN zap_temp z ON s.store = z.store
                   WHERE z.id = v_first AND s.isActive = 1);
    IF v_vendor IS NULL OR v_store IS NULL OR EXISTS (SELECT 1 FROM invoices WHERE invoicenumber = v_inv) THEN
      SET v_err = 1;
    ELSE
      INSERT INTO invoices (invoicenumber, ponumber, store, vendor, venderId, invStatus, invoiceDate, dueDate, importedDate,
                            firstParseDate, invSubtotal, invShipping, invTotal, tax, subTotal, freight, paymentTerm,
                            shippingMethod, invoiceLink, documentId, fileName, remoteID, layoutModel, orderNumber,
                            isZapData, isActive, status)
      SELECT z.invoice_number, z.po_number, z.store, v_vendor,
             (SELECT MIN(vp.vendor_po_id) FROM vendor_po vp WHERE vp.poNumber = z.po_number), 'REVIEWING',
             CASE WHEN z.invoice_date REGEXP '^[0-9]{1,2}/[0-9]{1,2}/[0-9]{4}' THEN STR_TO_DATE(z.invoice_date, '%m/%d/%Y')
                  WHEN z.invoice_date REGEXP '^[0-9]{4}-[0-9]{2}-[0-9]{2}' THEN DATE(LEFT(z.invoice_date, 10)) END,
             CASE WHEN z.dueDate REGEXP '^[0-9]{1,2}/[0-9]{1,2}/[0-9]{4}' THEN STR_TO_DATE(z.dueDate, '%m/%d/%Y')
                  WHEN z.dueDate REGEXP '^[0-9]{4}-[0-9]{2}-[0-9]{2}' THEN DATE(LEFT(z.dueDate, 10)) END,
             CASE WHEN z.importedDate REGEXP '^[0-9]{1,2}/[0-9]{1,2}/[0-9]{4}' THEN STR_TO_DATE(z.importedDate, '%m/%d/%Y')
                  WHEN z.importedDate REGEXP '^[0-9]{4}-[0-9]{2}-[0-9]{2}' THEN DATE(LEFT(z.importedDate, 10)) END,
             CASE WHEN z.firstParseDate REGEXP '^[0-9]{1,2}/[0-9]{1,2}/[0-9]{4}' THEN STR_TO_DATE(z.firstParseDate, '%m/%d/%Y')
                  WHEN z.firstParseDate REGEXP '^[0-9]{4}-[0-9]{2}-[0-9]{2}' THEN DATE(LEFT(z.firstParseDate, 10)) END,
             CAST(NULLIF(REPLACE(REPLACE(TRIM(z.subTotal), '$', ''), ',', ''), '') AS DECIMAL(15,4)),
             CAST(NULLIF(REPLACE(REPLACE(TRIM(z.shipping), '$', ''), ',', ''), '') AS DECIMAL(15,4)),
             CAST(NULLIF(REPLACE(REPLACE(TRIM(z.totals_total), '$', ''), ',', ''), '') AS DECIMAL(15,4)),
             CAST(NULLIF(REPLACE(REPLACE(TRIM(z.totals_tax), '$', ''), ',', ''), '') AS DECIMAL(15,4)),
             z.subTotal, z.freight, z.payment_term, z.shipping_method, z.invoiceLink, z.document_id, z.filename,
             z.remote_id, z.layoutModel, z.orderNumber, 1, 1, 0
      FROM zap_temp z WHERE z.id = v_first;
      IF v_err = 0 THEN
        SET v_id = LAST_INSERT_ID();
        INSERT INTO invoice_store (invoices_id, store_id) VALUES (v_id, v_store);
        INSERT INTO invoice_item (invoices_id, product, upc, description, qty, shipQty, bo, listPrice, yourPrice, discount, amount)
        SELECT v_id, z.product, z.upc, z.description,
               CAST(NULLIF(REPLACE(REPLACE(TRIM(z.qty), '$', ''), ',', ''), '') AS DECIMAL(15,4)),
               CAST(NULLIF(REPLACE(REPLACE(TRIM(z.shipQty), '$', ''), ',', ''), '') AS DECIMAL(15,4)),
               CAST(NULLIF(REPLACE(REPLACE(TRIM(z.bo), '$', ''), ',', ''), '') AS DECIMAL(15,4)),
               CAST(NULLIF(REPLACE(REPLACE(TRIM(z.listPrice), '$', ''), ',', ''), '') AS DECIMAL(15,4)),
               CAST(NULLIF(REPLACE(REPLACE(TRIM(z.yourPrice), '$', ''), ',', ''), '') AS DECIMAL(15,4)),
               CAST(NULLIF(REPLACE(REPLACE(TRIM(z.discount), '$', ''), ',', ''), '') AS DECIMAL(15,4)),
               CAST(NULLIF(REPLACE(REPLACE(TRIM(z.amount), '$', ''), ',', ''), '') AS DECIMAL(15,4))
        FROM zap_temp z
        WHERE z.invoice_number = v_inv AND z.status = 1 AND z.status_temp = 1
          AND COALESCE(NULLIF(TRIM(z.product), ''), NULLIF(TRIM(z.upc), ''), NULLIF(TRIM(z.description), ''),
                       NULLIF(TRIM(z.amount), '')) IS NOT NULL
        ORDER BY z.id;
      END IF;
      IF v_err = 1 AND v_id IS NOT NULL THEN
        DELETE FROM invoice_item WHERE invoices_id = v_id;
        DELETE FROM invoice_store WHERE invoices_id = v_id;
        DELETE FROM invoices WHERE invoices_id = v_id;
      END IF;
    END IF;
    IF v_err = 0 THEN
      UPDATE zap_temp SET status = 0 WHERE invoice_number = v_inv AND status = 1;
      SET v_count = v_count + 1;
    ELSE
      UPDATE zap_temp SET status_temp = 0 WHERE invoice_number = v_inv AND status = 1;
    END IF;
  END LOOP;
  CLOSE cur;
  RETURN v_count;
END$$

DELIMITER ;

-- Invoice view

-- one row per invoice (InvoiceView); shipmentCheckin as in InvoiceDetailsController.getShipmentCheckinColumnData
CREATE VIEW invoice_view AS
SELECT i.invoices_id AS invoiceDetailsId, i.invoicenumber, i.ponumber, v.vendorNo, v.vendorName, s.store, i.invStatus,
  CASE WHEN EXISTS (SELECT 1 FROM receives r WHERE TRIM(r.ponumber) = TRIM(i.ponumber)
                    AND TRIM(r.shipmentCheckin) = 'The order was checked in 100% per the packing slip') THEN '100%'
       WHEN EXISTS (SELECT 1 FROM receives r WHERE TRIM(r.ponumber) = TRIM(i.ponumber)) THEN 'Partial'
       ELSE '' END AS shipmentCheckin,
  i.invoiceDate, i.dueDate, i.invSubtotal, i.freight, i.tax, i.invTotal, i.shippingMethod,
  pv.discountOptions AS shippingMethodPo, i.dueAmount, eas.value AS approvalStatus, i.isActive
FROM invoices i
LEFT JOIN vendors v ON v.vendor_id = i.vendor
LEFT JOIN invoice_store ist ON ist.invoices_id = i.invoices_id
LEFT JOIN stores s ON s.store_id = ist.store_id
LEFT JOIN vendor_po vpo ON vpo.poNumber = i.ponumber
LEFT JOIN vendors pv ON pv.vendor_id = vpo.vendor_id
LEFT JOIN enum_approval_status eas ON eas.id = i.approvalStatus;
