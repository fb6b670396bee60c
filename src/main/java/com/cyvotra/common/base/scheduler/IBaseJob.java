package com.cyvotra.common.base.scheduler;

import org.quartz.Job;

/**
 * The Quartz jobs of the program (system/job). Quartz makes each job with new, so jobs fetch
 * their services through ApplicationContextProvider.
 */
public interface IBaseJob extends Job {
}
