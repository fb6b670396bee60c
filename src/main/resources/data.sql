-- The platform's settings row: GlobalConfigService reads row 1, and no caller can make it (its save
-- only changes the existing row). Its settings take their defaults once the program has started
-- (GlobalConfigServiceImpl.initDefaults).
INSERT IGNORE INTO jc_sys_config (id, deleted_flag) VALUES (1, 0);
-- The marketing services' price rows, one per promote type (id = type): PromoteConfigService reads
-- and updates them by that id and no caller can make them. The platform sets their prices.
INSERT IGNORE INTO jc_promote_config (id, deleted_flag, has_shop_num, price, promote_type)
VALUES (1, 0, 0, 0, 1), (2, 0, 0, 0, 2), (3, 0, 0, 0, 3), (4, 0, 0, 0, 4), (5, 0, 0, 0, 5), (6, 0, 0, 0, 6);
-- The base member level (growth 0): registration gives it to each new member, and a sign-in's growth
-- finds it. It has no logo yet (MemberLevel loads a missing logo row as none). The platform's own
-- levels take their ids after it: the jc_member_level generator, while unused (0), is moved past it.
SET FOREIGN_KEY_CHECKS = 0;
INSERT IGNORE INTO jc_member_level (id, deleted_flag, level_exp, level_name, level_resource_id) VALUES (1, 0, 0, 'Member', 0);
SET FOREIGN_KEY_CHECKS = 1;
UPDATE hibernate_sequences SET next_val = 11 WHERE sequence_name = 'jc_member_level' AND next_val = 0;
