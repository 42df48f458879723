// +++ MOD_THREADS FOR MAIN +++
class Lib_threads extends Thread {
	/**
	 * Parallel arrays that share one slot index per registered id, with numThread counting the
	 * filled slots; every helper rebuilds all three together so they stay aligned.
	 */
	public static Thread threads[] = null;

	public static int threads_id[] = null;

	public static boolean threads_rn[] = null;

	public static int numThread = 0;

	/**
	 * Runs on the new thread: it finds the slot that holds this thread object and calls
	 * MainCanvas.thread_id with that slot's id, then returns, which ends the thread.
	 */
	public void run() {
		if (numThread == 0)
			return;
		for (int i = 0; i < numThread; i++) {
			if (threads_rn[i] == true || threads[i] != this)
				continue;
			// Each thread runs only the id it was registered for, so isactive and stop act on the
			// thread that runs the id; the flag marks the id as taken.
			threads_rn[i] = true;
			try {
				MainCanvas.thread_id(threads_id[i]);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Grows each array by one, copies the old slots and appends the id at the end; the new thread
	 * is created but not started, so callers start threads[numThread - 1].
	 */
	static void add_threads(int id) {
		Thread t[] = new Thread[numThread + 1];
		if (numThread != 0)
			System.arraycopy(threads, 0, t, 0, numThread);
		threads = t;
		int threads_id2[] = new int[numThread + 1];
		if (numThread != 0)
			System.arraycopy(threads_id, 0, threads_id2, 0, numThread);
		threads_id = threads_id2;
		boolean b[] = new boolean[numThread + 1];
		if (numThread != 0)
			System.arraycopy(threads_rn, 0, b, 0, numThread);
		threads_rn = b;
		threads_id[numThread] = id;
		threads_rn[numThread] = false;
		threads[numThread] = new Lib_threads();
		numThread++;
	}

	/**
	 * Keeps every slot whose id differs, so numThread becomes the count kept. Example: ids 4, 7, 9
	 * with id 7 removed leaves 4, 9 and numThread 2.
	 */
	static void del_threads(int id) {
		if (numThread == 1) {
			numThread = 0;
			threads = null;
			threads_id = null;
			threads_rn = null;
			return;
		}
		int i2 = 0;
		Thread t[] = new Thread[numThread - 1];
		int threads_id2[] = new int[numThread - 1];
		boolean b[] = new boolean[numThread + 1];
		for (int i = 0; i < numThread; i++)
			if (threads_id[i] != id) {
				threads_id2[i2] = threads_id[i];
				b[i2] = threads_rn[i];
				t[i2] = threads[i];
				i2++;
			}
		threads_id = threads_id2;
		threads_rn = b;
		threads = t;
		numThread = i2;
	}

	/**
	 * Linear search that returns the first thread registered for the id, or null.
	 */
	static Thread get_threads(int id) {
		if (numThread == 0)
			return null;
		for (int i = 0; i < numThread; i++)
			if (threads_id[i] == id)
				return threads[i];
		return null;
	}

	public static int threads_count() {
		return numThread;
	}

	public static int threads_max() {
		return Thread.MAX_PRIORITY;
	}

	public static int threads_min() {
		return Thread.MIN_PRIORITY;
	}

	public static int threads_norm() {
		return Thread.NORM_PRIORITY;
	}

	/**
	 * Gives -1 when the id is not registered.
	 */
	public static int threads_getpriority(int id) {
		Thread t = get_threads(id);
		if (t != null)
			return t.getPriority();
		return -1;
	}

	public static void threads_setpriority(int id, int priority) {
		Thread t = get_threads(id);
		if (t != null)
			t.setPriority(priority);
	}

	/**
	 * A live thread for the id is left alone; a finished one is replaced by a fresh thread, since
	 * a Thread object cannot be started twice.
	 */
	public static void threads_start(int id) {
		Thread t = get_threads(id);
		if (t == null) {
			add_threads(id);
			threads[numThread - 1].start();
		} else {
			if (!t.isAlive()) {
				del_threads(id);
				add_threads(id);
				threads[numThread - 1].start();
			}
		}
	}

	/**
	 * Unregisters before interrupting; interrupt does not force the thread to end, so
	 * MainCanvas.thread_id may keep running.
	 */
	public static void threads_stop(int id) {
		Thread t = get_threads(id);
		if (t != null) {
			del_threads(id);
			try {
				t.interrupt();
			} catch (Exception e) {
			}
		}
	}

	public static void threads_stop_all() {
		if (numThread == 0) {
			return;
		}
		try {
			for (int i = 0; i < numThread; i++)
				threads[i].interrupt();
		} catch (Exception e) {
		}
		numThread = 0;
		threads = null;
		threads_id = null;
		threads_rn = null;
	}

	/**
	 * Gives 1 for a live thread, 0 for a finished one still registered, and -1 for an unknown id.
	 */
	public static int threads_isactive(int id) {
		Thread t = get_threads(id);
		if (t != null) {
			return t.isAlive() ? 1 : 0;
		}
		return -1;
	}

}
// --- MOD_THREADS FOR MAIN ---
