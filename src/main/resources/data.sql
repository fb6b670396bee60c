-- The platform's settings row: GlobalConfigService reads row 1, and no caller can make it (its save
-- only changes the existing row). Its settings take their defaults on the first save.
INSERT IGNORE INTO jc_sys_config (id, deleted_flag) VALUES (1, 0);
