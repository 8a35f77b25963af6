CREATE TABLE IF NOT EXISTS sys_user (
    id INT NOT NULL AUTO_INCREMENT,
    login_name VARCHAR(64) NOT NULL,
    password VARCHAR(128) NOT NULL,
    salt VARCHAR(64) NOT NULL,
    creater BIGINT,
    create_time INT,
    PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS org_employee (
    id BIGINT NOT NULL AUTO_INCREMENT,
    user_id INT,
    username VARCHAR(64),
    simple_name VARCHAR(64),
    code VARCHAR(64),
    domain VARCHAR(255),
    change_password_flag INT NOT NULL DEFAULT 0,
    update_time INT,
    updater BIGINT,
    PRIMARY KEY (id),
    KEY idx_employee_user (user_id)
);

CREATE TABLE IF NOT EXISTS org_employee_setting (
    id BIGINT NOT NULL AUTO_INCREMENT,
    employee_id BIGINT NOT NULL,
    setting_item VARCHAR(64),
    setting_item_value VARCHAR(255),
    setting_time INT,
    create_time INT,
    sort INT,
    PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS org_organization (
    id BIGINT NOT NULL AUTO_INCREMENT,
    parent_id BIGINT NOT NULL DEFAULT 0,
    name VARCHAR(128),
    simple_name VARCHAR(64),
    domain VARCHAR(255),
    level INT,
    has_children INT NOT NULL DEFAULT 0,
    status INT NOT NULL DEFAULT 0,
    head_employee_id BIGINT NOT NULL DEFAULT 0,
    employee_size INT NOT NULL DEFAULT 0,
    delete_flag INT NOT NULL DEFAULT 0,
    create_time INT,
    update_time INT,
    PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS org_organization_children (
    id BIGINT NOT NULL AUTO_INCREMENT,
    organization_id BIGINT NOT NULL,
    children_org_id BIGINT NOT NULL,
    children_level INT,
    PRIMARY KEY (id),
    UNIQUE KEY uk_organization_children (organization_id, children_org_id),
    KEY idx_children_org (children_org_id)
);

CREATE TABLE IF NOT EXISTS org_organization_employee (
    organization_id BIGINT NOT NULL,
    employee_id BIGINT NOT NULL,
    self_flag INT NOT NULL DEFAULT 0,
    children_flag INT NOT NULL DEFAULT 0,
    children_org_id BIGINT NOT NULL DEFAULT 0,
    KEY idx_org_employee (organization_id, employee_id)
);

CREATE TABLE IF NOT EXISTS org_employee_organization (
    organization_id BIGINT NOT NULL,
    employee_id BIGINT NOT NULL,
    KEY idx_employee_org (employee_id, organization_id)
);

CREATE TABLE IF NOT EXISTS org_position (
    id BIGINT NOT NULL AUTO_INCREMENT,
    parent_id BIGINT NOT NULL DEFAULT 0,
    name VARCHAR(128),
    code VARCHAR(64),
    domain VARCHAR(255),
    level BIGINT,
    admin_flag INT NOT NULL DEFAULT 1,
    delete_flag TINYINT(1) NOT NULL DEFAULT 0,
    create_time INT,
    update_time INT,
    PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS org_organization_position (
    id BIGINT NOT NULL AUTO_INCREMENT,
    organization_id BIGINT NOT NULL,
    position_id BIGINT NOT NULL,
    name VARCHAR(128),
    PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS org_position_employee (
    org_position_id BIGINT NOT NULL,
    employee_id BIGINT NOT NULL,
    KEY idx_position_employee (org_position_id)
);
