package com.lantelio.jintegra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.HashSet;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import com.lantelio.spi.Executable;
import com.lantelio.spi.License;
import com.lantelio.spi.Manager;

/** The executor's keyed threads and pool limit; the licence check with no licence class. */
public class ExecutorLicenseTest
{
	@Test
	public void keyedCallsRunInOrderOnTheKeysOwnThread() throws Exception
	{
		assertTrue(Dispatch.getScheduler() instanceof ExecutorImpl);
		System.setProperty("JINTEGRA_MATCH_THREADS", "yes");
		ExecutorImpl executor;
		try {
			executor = new ExecutorImpl();
		} finally {
			System.clearProperty("JINTEGRA_MATCH_THREADS");
		}
		final List<String> ranA = new Vector<String>(), ranB = new Vector<String>();
		final List<Thread> threadsA = new Vector<Thread>(), threadsB = new Vector<Thread>();
		final CountDownLatch done = new CountDownLatch(40);
		for (int i = 0; i < 20; i++) {
			final String n = String.valueOf(i);
			assertTrue(executor.executeOnce(new Executable() {
				public void execute() { ranA.add(n); threadsA.add(Thread.currentThread()); done.countDown(); }
			}, "A", null));
			assertTrue(executor.executeOnce(new Executable() {
				public void execute() { ranB.add(n); threadsB.add(Thread.currentThread()); done.countDown(); }
			}, "B", null));
		}
		assertTrue(done.await(20, TimeUnit.SECONDS));
		for (int i = 0; i < 20; i++) {
			assertEquals(String.valueOf(i), ranA.get(i));
			assertEquals(String.valueOf(i), ranB.get(i));
		}
		assertEquals(1, new HashSet<Thread>(threadsA).size());
		assertEquals(1, new HashSet<Thread>(threadsB).size());
		assertNotSame(threadsA.get(0), threadsB.get(0));
		executor.releaseThreadContext("A");
		executor.releaseThreadContext("B");
	}

	/**
	 * From the DCOM server's start, with JINTEGRA_MATCH_THREADS, a causality's thread ends once idle for
	 * JINTEGRA_IDLE_THREAD_TIMEOUT, so later calls (each its own causality) get a thread of their own again.
	 */
	@Test
	public void idleCausalityThreadsEndSoLaterCallsGetThreads() throws Exception
	{
		Process child = DcomCaller.startJvm("-DJINTEGRA_MATCH_THREADS=1", "-DJINTEGRA_MAX_REQUEST_HANDLERS=1",
				"-DJINTEGRA_IDLE_THREAD_TIMEOUT=200", DcomSample.class.getName());
		try {
			DcomCaller sample = new DcomCaller(DcomCaller.objRef(DcomCaller.awaitMoniker(child, new StringBuffer())));
			int thread = sample.getDispatchIdOfName("thread");
			for (int i = 0; i < 2; i++) {
				Thread.sleep(1500);
				String name = sample.invoke("thread", thread, 1, new Variant[0]).getBSTR();
				assertTrue(name, name.startsWith("J-Integra Executor thread"));
			}
		} finally {
			DcomCaller.stop(child);
		}
	}

	@Test
	public void pooledCallsAreRefusedPastTheThreadLimit() throws Exception
	{
		ExecutorImpl executor = oneThreadExecutor();
		final CountDownLatch started = new CountDownLatch(1), release = new CountDownLatch(1);
		assertTrue(executor.executeOnce(new Executable() {
			public void execute() {
				started.countDown();
				try { release.await(20, TimeUnit.SECONDS); } catch (InterruptedException e) { }
			}
		}, "first", null));
		assertTrue(started.await(20, TimeUnit.SECONDS));
		final CountDownLatch second = new CountDownLatch(1);
		Executable count = new Executable() { public void execute() { second.countDown(); } };
		assertFalse(executor.executeOnce(count, "second", null));
		release.countDown();
		long end = System.currentTimeMillis() + 20000;
		while (!executor.executeOnce(count, "second", null)) {
			assertTrue(System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
		assertTrue(second.await(20, TimeUnit.SECONDS));
	}

	/**
	 * A task handed to a pooled thread, or to its context's thread when threads are matched, just as
	 * the thread's idle wait runs out still runs, and the hand-over throws nothing.
	 */
	@Test
	public void aTaskTakenAsTheIdleWaitRunsOutStillRuns() throws Exception
	{
		System.setProperty("JINTEGRA_MATCH_THREADS", "true");
		ExecutorImpl matched;
		try {
			matched = oneThreadExecutor();
		} finally {
			System.clearProperty("JINTEGRA_MATCH_THREADS");
		}
		for (ExecutorImpl executor : new ExecutorImpl[] { oneThreadExecutor(), matched }) {
			executor.setIdleThreadTimeout(1);
			for (int i = 0; i < 3000; i++) {
				final CountDownLatch ran = new CountDownLatch(1);
				Executable task = new Executable() { public void execute() { ran.countDown(); } };
				while (!executor.executeOnce(task, "pooled", null))
					Thread.yield();
				assertTrue("task " + i + " never ran", ran.await(5, TimeUnit.SECONDS));
				for (long end = System.nanoTime() + (i % 20) * 100000L; System.nanoTime() < end;)
					Thread.yield();
			}
		}
	}

	static ExecutorImpl oneThreadExecutor()
	{
		System.setProperty("JINTEGRA_MAX_REQUEST_HANDLERS", "1");
		try {
			return new ExecutorImpl();
		} finally {
			System.clearProperty("JINTEGRA_MAX_REQUEST_HANDLERS");
		}
	}

	@Test
	public void withNoLicenceClassTheCheckRefuses()
	{
		License license = (License) Manager.get(Dispatch.class, License.class);
		assertTrue(license instanceof LicenseImpl);
		StringBuffer message = new StringBuffer(), detail = new StringBuffer();
		assertFalse(license.check(false, message, detail));
		assertEquals(Messages.NO_LICENSE, message.toString());
		try {
			license.check(true, new StringBuffer(), new StringBuffer());
			fail("a missing licence must refuse");
		} catch (RuntimeException refused) {
			assertEquals(Messages.NO_LICENSE, refused.getMessage());
		}
	}
}
