package com.cyvotra;

import com.cyvotra.common.base.dao.BaseRepositoryImpl;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cache.annotation.EnableCaching;
import org.springframework.context.annotation.Bean;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;
import org.springframework.web.socket.server.standard.ServerEndpointExporter;

/**
 * The shop back end: starts the services, repositories, security filter chain and scheduler.
 */
@SpringBootApplication
@EnableCaching
@EnableJpaRepositories(repositoryBaseClass = BaseRepositoryImpl.class)
public class Application {

    public static void main(String[] args) {
        SpringApplication.run(Application.class, args);
    }

    /**
     * Registers the @ServerEndpoint beans (WebSocketServer, which tells pay pages of a payment).
     */
    @Bean
    public ServerEndpointExporter serverEndpointExporter() {
        return new ServerEndpointExporter();
    }
}
