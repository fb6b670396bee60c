/*
 * Loads a feedback entry that is not marked deleted and, when it lists problem images, attaches
 * their resource records fetched through ResourcesSpaceDataService.
 */
package com.cyvotra.system.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.resource.domain.ResourcesSpaceData;
import com.cyvotra.resource.service.ResourcesSpaceDataService;
import com.cyvotra.system.dao.ProposalDao;
import com.cyvotra.system.domain.Proposal;
import com.cyvotra.system.service.ProposalService;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 意见反馈接口实现
 * 
 *
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class ProposalServiceImpl extends BaseServiceImpl<Proposal, ProposalDao, Integer> implements ProposalService{
	@Autowired
	private ResourcesSpaceDataService spaceDataService;
	/**
	 * 根据id查询意见建议
	 * 
	 * @param id
	 * @return
	 * @throws GlobalException
	 */
	@Override
	public Proposal findByIdAndHasDeleted(Integer id) throws GlobalException{
		// Only an entry not marked as deleted is found.
		Proposal proposal = dao.findByIdAndHasDeleted(id, false);
		// 去掉首尾字符后判断是否有图片id
		String problemImgIds = StringUtils.isEmpty(proposal.getProblemImgId()) ? "" : proposal.getProblemImgId().substring(0,proposal.getProblemImgId().length() - 1).substring(1,proposal.getProblemImgId().length() - 1);
		if (StringUtils.isNotBlank(problemImgIds)) {
			// The ids themselves come from getProblemImgIds; the trimmed string only decides
			// whether they are looked up.
			List<Integer> spaceDataIds = proposal.getProblemImgIds();
			List<ResourcesSpaceData> spaceDatas = spaceDataService.findByIds(spaceDataIds.toArray(new Integer[spaceDataIds.size()]));
			proposal.setSpaceDatas(spaceDatas);
		}
		return proposal;
	}
}
