/*
 * Adds progress reporting to the JSON handler. ProgressState carries bytes written and total size,
 * and keeps recycled instances in a static linked list. obtain pops an instance from the list or
 * creates one when the list is empty. recycle pushes an instance back while fewer than 16 are
 * held. A caller should not use an instance after recycling it, since obtain may hand it out again
 * with new counts.
 */
package com.belmetra.sdg.librarynetwork.handlers;

public interface DSGJsonResponseHandler2 extends com.belmetra.sdg.librarynetwork.handlers.DSGJsonResponseHandler {

	public void handleProgressResponse(com.belmetra.sdg.librarynetwork.handlers.DSGJsonResponseHandler2.ProgressState progressState);
	
	public static class ProgressState {
		
		private long mBytesWritten;
		private long mTotalSize;
		
		/**
		 * sLock guards sPool, sPoolCount and the next links between pooled instances.
		 */
		private static final Object sLock = new Object();
		private static ProgressState sPool = null;
		private static final int MAX_POOL_COUNT = 16;
		private ProgressState next;
		
		private boolean mRecycled = false;
		private static int sPoolCount = 0; 
		
		private ProgressState(long bytesWritten, long totalSize) {
			mBytesWritten = bytesWritten;
			mTotalSize = totalSize;
		}

		public boolean isRecycled() {
			return mRecycled;
		}

		// Reuses a pooled instance when available, with the new byte counts
		public static ProgressState obtain(long bytesWritten, long totalSize) {
			
			synchronized (sLock) {
				
				if(sPool == null) {
					return new ProgressState(bytesWritten, totalSize);
				} else {
					ProgressState val = sPool;
					sPool = sPool.next;
					// Detached so the returned instance no longer points into the pool.
					val.next = null;
					val.mRecycled = false;
					val.mBytesWritten = bytesWritten;
					val.mTotalSize = totalSize;
					// The count tracks list length so recycle can enforce MAX_POOL_COUNT.
					sPoolCount--;
					return val;
				}
			}
		}

		public void recycle() {
			
			// A repeat recycle call on an instance already marked recycled returns here without
			// touching the pool.
			if(isRecycled())
				return;
			
			synchronized (sLock) {
				
				// With 16 already pooled, the instance is not marked recycled and is simply
				// dropped for garbage collection.
				if(sPoolCount < MAX_POOL_COUNT) {
					mRecycled = true;
					next = sPool;
					sPool = this;
					sPoolCount++;
				}
			}			
		}
		
		public long getBytesWritten() {
			return mBytesWritten;
		}
		
		public long getTotalSize() {
			return mTotalSize;
		}
	}
}
