/*
 * Wires the module's persistence and its workflow identity into one Spring Boot application.
 * @MapperScan picks up mapper interfaces in any dao package one level below com.talvito.toa, such
 * as sys.dao and user.dao. The MyBatis-Plus session factory gets the pagination interceptor bean
 * and Boot's DataSource. The Activiti configuration gets the same DataSource plus Boot's
 * transaction manager; the factory bean turns it into a ProcessEngine, and identityService exposes
 * that engine's IdentityService. Spring orders the beans through their method parameters, so no
 * bean method calls another.
 */
package com.talvito.toa;

import com.baomidou.mybatisplus.MybatisConfiguration;
import com.baomidou.mybatisplus.entity.GlobalConfiguration;
import com.baomidou.mybatisplus.enums.IdType;
import com.baomidou.mybatisplus.plugins.PaginationInterceptor;
import com.baomidou.mybatisplus.spring.MybatisSqlSessionFactoryBean;
import com.baomidou.mybatisplus.toolkit.GlobalConfigUtils;

import java.io.IOException;

import javax.sql.DataSource;

import org.activiti.engine.IdentityService;
import org.activiti.engine.ProcessEngine;
import org.activiti.engine.ProcessEngineConfiguration;
import org.activiti.spring.ProcessEngineFactoryBean;
import org.activiti.spring.SpringProcessEngineConfiguration;
import org.apache.ibatis.plugin.Interceptor;
import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.transaction.PlatformTransactionManager;

/**
 * The user module's start: MyBatis-Plus over the DataSource that Spring Boot builds from
 * application.properties, Activiti's identity store on the same DataSource and transactions, and
 * Redis through Boot's StringRedisTemplate.
 */
@SpringBootApplication
@MapperScan("com.talvito.toa.*.dao")
public class ToaUserConfiguration {

    /**
     * The MySQL dialect makes paged queries use MySQL's LIMIT form. This same instance is injected
     * into sqlSessionFactory as its only plugin.
     */
    @Bean
    public PaginationInterceptor paginationInterceptor() {
        return new PaginationInterceptor().setDialectType("mysql");
    }

    @Bean
    public MybatisSqlSessionFactoryBean sqlSessionFactory(DataSource dataSource, PaginationInterceptor paginationInterceptor) throws IOException {
        MybatisSqlSessionFactoryBean factory = new MybatisSqlSessionFactoryBean();
        factory.setDataSource(dataSource);
        factory.setPlugins(new Interceptor[]{paginationInterceptor});
        // classpath*: searches every classpath root, so XML files directly under mapper/ are
        // loaded from any jar. Files in subfolders of mapper/ do not match this pattern.
        factory.setMapperLocations(new PathMatchingResourcePatternResolver().getResources("classpath*:mapper/*.xml"));
        MybatisConfiguration configuration = new MybatisConfiguration();
        // Maps columns such as create_time to properties such as createTime in results, alongside
        // the explicit @TableField names on the entities.
        configuration.setMapUnderscoreToCamelCase(true);
        factory.setConfiguration(configuration);
        // Auto-increment ids, so that an entity's id can be read back after its insert.
        GlobalConfiguration globalConfig = GlobalConfigUtils.defaults();
        globalConfig.setIdType(IdType.AUTO.getKey());
        factory.setGlobalConfig(globalConfig);
        return factory;
    }

    /**
     * Activiti keeps its tables in the module's database and creates them when they are missing.
     */
    @Bean
    public SpringProcessEngineConfiguration processEngineConfiguration(DataSource dataSource, PlatformTransactionManager transactionManager) {
        SpringProcessEngineConfiguration configuration = new SpringProcessEngineConfiguration();
        configuration.setDataSource(dataSource);
        // Sharing Spring's transaction manager lets Activiti's writes join the transactions that
        // Spring opens.
        configuration.setTransactionManager(transactionManager);
        configuration.setDatabaseType("mysql");
        configuration.setDatabaseSchemaUpdate(ProcessEngineConfiguration.DB_SCHEMA_UPDATE_TRUE);
        return configuration;
    }

    /**
     * The factory bean builds the ProcessEngine from the configuration bean. Other beans receive
     * the engine itself, not the factory.
     */
    @Bean
    public ProcessEngineFactoryBean processEngine(SpringProcessEngineConfiguration processEngineConfiguration) {
        ProcessEngineFactoryBean factory = new ProcessEngineFactoryBean();
        factory.setProcessEngineConfiguration(processEngineConfiguration);
        return factory;
    }

    /**
     * Exposes the engine's identity API as its own bean, so it can be injected without the whole
     * ProcessEngine.
     */
    @Bean
    public IdentityService identityService(ProcessEngine processEngine) {
        return processEngine.getIdentityService();
    }
}
