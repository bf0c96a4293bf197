/*
 * Routes Timber log calls into a rolling log file through SLF4J and Logback. The constructor first
 * rebuilds the shared Logback context, adding one rolling file appender to the root logger at
 * level ALL. Only after that does it obtain this class's logger. log then maps each Android
 * priority to an SLF4J level and writes the tagged message, so the order of these two constructor
 * steps matters.
 */
package com.welrato.safecharge.application.logging;

import static android.util.Log.ASSERT;
import static android.util.Log.DEBUG;
import static android.util.Log.ERROR;
import static android.util.Log.INFO;
import static android.util.Log.VERBOSE;
import static android.util.Log.WARN;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.encoder.PatternLayoutEncoder;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.rolling.RollingFileAppender;
import ch.qos.logback.core.rolling.TimeBasedRollingPolicy;

import com.welrato.safecharge.utils.StringUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import timber.log.Timber;

/**
 * A {@link timber.log.Timber.Tree} which logs messages into a file.
 */

public class FileLoggingTree extends Timber.Tree {

    private final Logger mLogger;

    public FileLoggingTree(String fileNamePattern) {
        configureLogger(fileNamePattern);
        // Fetched after configuration; this logger has no appender of its own, so its output
        // reaches the file through the root logger's appender, which it inherits from.
        mLogger = org.slf4j.LoggerFactory.getLogger(FileLoggingTree.class);
    }

    private void configureLogger(String fileNamePattern) {
        LoggerContext loggerContext = (LoggerContext) LoggerFactory.getILoggerFactory();

        // Reset drops the appenders and settings left by any earlier configuration, so building a
        // second tree rebuilds the context instead of attaching a second file appender.
        loggerContext.reset();

        // reset the default context (which may already have been initialized)
        // since we want to reconfigure it

        // setup FileAppender
        loggerContext.setName("SafeCharge");

        RollingFileAppender<ILoggingEvent> rfAppender = new RollingFileAppender<>();
        rfAppender.setAppend(true);
        rfAppender.setContext(loggerContext);

        TimeBasedRollingPolicy<ILoggingEvent> rollingPolicy = new TimeBasedRollingPolicy<>();
        // TimeBasedRollingPolicy takes its roll period from the date token in this pattern; with a
        // history of one period and cleanup on start, older archives are removed, including at
        // startup.
        rollingPolicy.setFileNamePattern(fileNamePattern);
        rollingPolicy.setMaxHistory(1);
        rollingPolicy.setParent(rfAppender);
        rollingPolicy.setContext(loggerContext);
        rollingPolicy.setCleanHistoryOnStart(true);
        // The policy is started before the appender, because the appender's start expects a
        // started rolling policy and takes its active file name from it, as no file is set on the
        // appender itself.
        rollingPolicy.start();

        PatternLayoutEncoder fileEncoder = new PatternLayoutEncoder();
        fileEncoder.setContext(loggerContext);
        // Each line holds the day/month, the time with milliseconds, the thread name in brackets,
        // then the tagged message and a newline.
        fileEncoder.setPattern("%d{dd/MM HH:mm:ss.SSS} [%thread] %msg%n");
        fileEncoder.start();

        rfAppender.setEncoder(fileEncoder);
        rfAppender.setRollingPolicy(rollingPolicy);
        rfAppender.start();

        PatternLayoutEncoder encoder2 = new PatternLayoutEncoder();
        encoder2.setContext(loggerContext);
        encoder2.setPattern("%d{dd/MM HH:mm:ss.SSS} [%thread] %msg%n");
        encoder2.start();

        PatternLayoutEncoder encoder3 = new PatternLayoutEncoder();
        encoder3.setContext(loggerContext);
        encoder3.setPattern("SafeCharge");
        encoder3.start();

        Logger root = LoggerFactory.getLogger(Logger.ROOT_LOGGER_NAME);
        ((ch.qos.logback.classic.Logger) root).setLevel(Level.ALL);
        ((ch.qos.logback.classic.Logger) root).addAppender(rfAppender);

    }

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        // A blank tag becomes "GENERAL", so a call with tag null and message "Started" writes
        // "GENERAL: Started".
        String formatMessage = (StringUtils.isBlank(tag) ? "GENERAL" : tag) + ": " + message;
        switch (priority) {
            case VERBOSE:
                mLogger.trace(formatMessage);
                // no method called "verbose"
                break;
            case DEBUG:
                mLogger.debug(formatMessage);
                break;
            case INFO:
                mLogger.info(formatMessage);
                break;
            case WARN:
                mLogger.warn(formatMessage);
                break;
            case ERROR:
            // Assert-level calls share the error level, and both carry an "(ERROR) " prefix in the
            // file.
            case ASSERT:
                mLogger.error("(ERROR) " + formatMessage);
                break;
            // Any priority outside the six Android levels is dropped without writing anything.
            default:
                // ignored
                break;
        }
    }

}
