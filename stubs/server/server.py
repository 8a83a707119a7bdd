#!/usr/bin/env python3
"""Stand-in for the app's real backend, which is not available here: the .asmx web services
(Doctor, AskDoctor, Disease, Html, User, SMS, AndroidUse), the BlogDetail/DiseaseDetail .aspx
pages, the html pages and the uploaded/served files. Keeps an in-memory store loaded from
seed.json. Requests are dispatched by their last two path segments (Service.asmx/Method),
whatever the host or prefix. Usage: server.py CERT KEY [IP] (listens on IP, 127.0.0.1 by default, :80 and :443)."""
import base64, binascii, email, html, itertools, json, os, random, re, ssl, struct, sys, threading, time, zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl, quote, urlsplit

RAW = open(os.path.join(os.path.dirname(os.path.abspath(__file__)), 'seed.json'), encoding='utf-8').read()
S = json.loads(RAW)
D, U, Q, B, A, G, F = (S[k] for k in ('doctors', 'users', 'questions', 'blogs', 'activities', 'groups', 'forums'))
BASE, LOCK, SEQ, CODES, ROUTES = S['base'], threading.Lock(), itertools.count(1000), {}, {}
INTS = ('gender', 'year', 'month', 'day', 'graduatetimeYear', 'graduatetimeMonth', 'graduatetimeDay')
TEXTS = ('doctorName', 'nationality', 'school', 'degree', 'major', 'major_one', 'major_two', 'edu_code', 'hospital', 'dept_name', 'type_job',
         'scope_practice', 'level', 'professional_titles', 'physician_titles', 'practice_code', 'doctor_code', 'code', 'position')
for d in D:
    d.update({k: d.get(k, 0) for k in INTS}, **{k: d.get(k, '') for k in TEXTS})


def chunk(t, b):
    return struct.pack('>I', len(b)) + t + b + struct.pack('>I', zlib.crc32(t + b))


# the seed's pictures: one 48x48 PNG in a single solid colour (a placeholder that shows)
PNG = b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', 48, 48, 8, 2, 0, 0, 0)) + chunk(b'IDAT', zlib.compress((b'\0' + b'\x60\xa0\xe0' * 48) * 48)) + chunk(b'IEND', b'')
FILES = {n: PNG for n in re.findall(re.escape(BASE) + r'([\w.-]+\.png)', RAW) + ['IconDoctor.png', 'd0.png']}
FILES.update({n: b'#!AMR\n' for n in re.findall(re.escape(BASE) + r'([\w.-]+\.amr)', RAW)})  # seeded voice messages
FILES[S['version']['updateUrl'].rsplit('/', 1)[1]] = b'PK\x05\x06' + bytes(18)  # the update package: an empty zip


class Fail(Exception):
    def __init__(self, msg, status=0):
        super().__init__(msg)
        self.status = status


class P(dict):  # request parameters, keys lower-cased without '_' (askdoctorId = ask_doctor_id = askDoctorId)
    def s(self, k):
        v = self.get(k, '')
        return v if isinstance(v, bytes) else v.strip()

    def i(self, k, d=0):
        return num(self.get(k), d)


def norm(k):
    return k.lower().replace('_', '')


def num(v, d=0):
    try:
        return int(v)
    except (TypeError, ValueError):
        return d


def api(*names):
    def reg(f):
        for n in names:
            ROUTES[n.lower()] = f
        return f
    return reg


def ok(**kw):
    return dict(Status=1, **kw)


def need(x, msg, status=0):
    if not x:
        raise Fail(msg, status)
    return x


def now():
    return time.strftime('%Y-%m-%d %H:%M')


def get(lst, key, v):
    return next((x for x in lst if str(x[key]) == str(v)), None)


def nid(lst, key):
    return max([x[key] for x in lst] or [0]) + 1


def page(lst, p):
    n, g = max(1, p.i('count') or p.i('pagesize', 10)), max(1, p.i('page') or p.i('pagenow', 1))
    return lst[(g - 1) * n:g * n]


def newest(lst, key):
    return sorted(lst, key=lambda x: x[key], reverse=True)


def match(p, *texts):
    return p.s('value') in ''.join(texts)


def who(t, i):
    if str(t) == '1':
        x = get(D, 'doctorId', i)
        return (x['doctorName'], x['imageUrl']) if x else ('', '')
    x = get(U, 'userId', i)
    return (x['nickname'], x['imageUrl']) if x else ('', '')


def actor(p):  # the acting user as sent by id + type (1 = doctor, 0 = patient)
    return [p.s('type') or '0', p.i('id')]


def save(data, name):
    try:
        data = data if isinstance(data, bytes) else base64.b64decode(data)
    except (binascii.Error, ValueError):
        raise Fail('文件格式错误')
    name = name % next(SEQ)
    FILES[name] = data
    if name.endswith('.png'):
        FILES[name[:-4] + 'small.png'] = data
    return BASE + name


def images(p, keys):
    return [save(p.s(k), 'img%d.png') for k in keys if p.s(k)]


def doctor(i):
    return need(get(D, 'doctorId', i), '医生不存在')


# ---- follows (kind dd: doctor a -> doctor b, du: doctor a -> patient b, ud: patient a -> doctor b)
def edge(kind, a, b):
    return next((e for e in S['follows'] if e[:3] == [kind, a, b]), None)


def follow(kind, a, b, on, msg):
    need(kind != 'dd' or a != b or not on, '不能关注自己')
    S['follows'] = [e for e in S['follows'] if e[:3] != [kind, a, b]] + ([[kind, a, b, now()[:10]]] if on else [])
    return ok(Message=msg, Reason=msg)


def fans(i):
    return sum(1 for e in S['follows'] if e[0] in ('dd', 'ud') and e[2] == i)


def dblogs(i):
    return newest([b for b in B if b['doctorId'] == i], 'doctorBlogId')


def profile(d):
    r = {k: v for k, v in d.items() if k not in ('phoneNumber', 'password', 'valid', 'deviceTokens')}
    r['age'] = time.localtime().tm_year - d['year'] if d['year'] else 0
    return r


def brief(d, date=''):
    bl = dblogs(d['doctorId'])
    return dict(doctorId=d['doctorId'], doctorBlogId=bl[0]['doctorBlogId'] if bl else 0, imageUrl=d['imageUrl'], doctorName=d['doctorName'],
                position=d['position'], major=d['major'], hospital=d['hospital'], professionalTitles=d['professional_titles'],
                blogNum=len(bl), funNum=fans(d['doctorId']), date=date)


def patient(e):
    u = get(U, 'userId', e[2]) or {}
    return dict(userId=e[2], imageUrl=u.get('imageUrl', ''), nickname=u.get('nickname', ''), age=u.get('age', ''),
                date=str(int(time.time() - time.mktime(time.strptime(e[3], '%Y-%m-%d'))) // 86400))  # days since the follow


# ---------------------------------------------------------------- Doctor.asmx: account
@api('Doctor/DoctorLogin')
def login(p):
    d = get(D, 'phoneNumber', p.s('phonenumber'))
    need(d and d['password'] == p.s('password'), '用户名或密码错误')
    d['deviceTokens'] = p.s('devicetokens')
    return ok(Content=profile(d), userId=d['doctorId'])


@api('Doctor/Check')
def check(p):
    need(not get(D, 'phoneNumber', need(p.s('phonenumber'), '请输入手机号')), '用户已存在')
    return ok(Reason='可以注册')


@api('Doctor/DoctorRegister')
def register(p):
    need(p.s('phonenumber') and p.s('password'), '请输入手机号和密码')
    need(not get(D, 'phoneNumber', p.s('phonenumber')), '该手机号已注册')
    sms_checked(p.s('phonenumber'), p)
    d = dict(doctorId=nid(D, 'doctorId'), phoneNumber=p.s('phonenumber'), password=p.s('password'), valid=0, imageUrl=BASE + 'd0.png',
             **{k: 0 for k in INTS}, **{k: '' for k in TEXTS})
    D.append(d)
    return ok(doctorId=d['doctorId'], userId=d['doctorId'])


@api('Doctor/DoctorFindPassword')
def find_password(p):
    d = need(get(D, 'phoneNumber', p.s('phonenumber')), '该手机号未注册')
    sms_checked(d['phoneNumber'], p)
    d['password'] = need(p.s('password'), '请输入新密码')
    return ok(Message='密码已重置')


@api('Doctor/DoctorChangePassword')
def change_password(p):
    d = doctor(p.i('doctorid') or p.i('userid'))
    need(d['password'] == p.s('oldpassword'), '原密码错误')
    sms_checked(d['phoneNumber'], p)
    d['password'] = need(p.s('newpassword'), '请输入新密码')
    return ok(Message='密码修改成功')


@api('Doctor/DoctorIsValid')
def is_valid(p):
    need(doctor(p.i('doctorid'))['valid'], '您还未通过医生认证')
    return ok(Reason='已认证')


@api('Doctor/DoctorLogout')
def logout(p):
    doctor(p.i('doctorid'))['deviceTokens'] = ''
    return ok(Message='退出成功')


@api('Doctor/GetDoctorInfo')
def doctor_info(p):
    return ok(Content=profile(doctor(p.i('doctorid'))))


@api('Doctor/DoctorProfileComplete')
def profile_complete(p):
    d = doctor(p.i('doctorid'))
    d.update({k: p.s(norm(k)) for k in TEXTS if norm(k) in p})
    if 'gender' in p:
        d['gender'] = p.i('gender')
    for key, names in (('birthday', ('year', 'month', 'day')), ('graduatetime', INTS[4:])):
        if key in p:
            d.update(zip(names, [num(x) for x in (p.s(key).split('-') + ['', '', ''])[:3]]))
    return ok(userId=d['doctorId'], Message='保存成功')


@api('Doctor/DoctorImageUpload')
def doctor_image(p):
    d, url = doctor(p.i('doctorid')), save(need(p.s('imagestring'), '请选择图片'), 'img%d.png')
    if p.s('isavatar') == '1':
        d['imageUrl'] = url
    return ok(ImageUrl=url, Message='上传成功')


# ---------------------------------------------------------------- Doctor.asmx: doctors and patients
@api('Doctor/GetDoctorList')
def doctor_list(p):
    return ok(Content=[brief(d) for d in page([d for d in D if d['doctorId'] != p.i('userid')], p)])


@api('Doctor/SearchAllDoctor')
def search_doctor(p):
    return ok(Content=[brief(d) for d in page([d for d in D if match(p, d['doctorName'], d['hospital'], d['major'])], p)])


@api('Doctor/GetDoctorRateDoctorList', 'Doctor/DoctorSearchDoctor')
def followed_doctors(p):
    rows = [brief(get(D, 'doctorId', e[2]), e[3]) for e in S['follows'] if e[:2] == ['dd', p.i('doctorid')]]
    return ok(Content=page([r for r in rows if match(p, r['doctorName'])], p))


@api('Doctor/GetDoctorRateUserList', 'Doctor/DoctorSearchUser')
def followed_users(p):
    rows = [patient(e) for e in S['follows'] if e[:2] == ['du', p.i('doctorid')]]
    need('search' not in p['_method'] or any(match(p, r['nickname']) for r in rows), '没有找到相关患者')  # the search's "nothing found"
    return ok(Content=page([r for r in rows if match(p, r['nickname'])], p))


@api('Doctor/DoctorRateDoctor', 'Doctor/CanncelDoctorRateDoctor')
def rate_doctor(p):
    on = 'cann' not in p['_method']
    return follow('dd', doctor(p.i('doctorid'))['doctorId'], doctor(p.i('beratedoctorid'))['doctorId'], on, '关注成功' if on else '取消成功')


@api('Doctor/RateUser', 'Doctor/CanncelDoctorRateUser')
def rate_user(p):
    on = 'cann' not in p['_method']
    return follow('du', doctor(p.i('doctorid'))['doctorId'], need(get(U, 'userId', p.i('userid')), '用户不存在')['userId'], on, '关注成功' if on else '取消成功')


@api('User/RateDoctor')
def user_rate_doctor(p):
    return follow('dd', doctor(p.i('userid'))['doctorId'], doctor(p.i('doctorid'))['doctorId'], True, '关注成功')  # the older UI's user is the doctor


# ---------------------------------------------------------------- Doctor.asmx / AndroidUse.asmx: blogs
def blog_row(b):
    return dict(doctorBlogId=b['doctorBlogId'], title=b['title'], content=b['content'], blog=b['content'], createtime=b['createtime'],
                rateCount=len(b['comments']), image=[{'url': u} for u in b['images']],
                **{'image%d' % (i + 1): (b['images'][i:i + 1] or [''])[0] for i in range(4)})


def blog(p):
    return need(get(B, 'doctorBlogId', p.i('doctorblogid')), '博客不存在')


def blog_owner(d, extra):
    return dict(doctorName=d['doctorName'], doctorUrl=d['imageUrl'], blogCount=len(dblogs(d['doctorId'])), fans=fans(d['doctorId']), **extra)


@api('Doctor/DoctorBlogList')
def blog_list(p):
    d = doctor(p.i('doctorid'))
    kind = 'dd' if p.s('type') == '1' else 'ud'
    return ok(Content=blog_owner(d, dict(isRate=int(bool(edge(kind, p.i('id'), d['doctorId']))),
                                         blogs=[blog_row(b) for b in page(dblogs(d['doctorId']), p)])))


@api('Doctor/DoctorBlogDetail', 'AndroidUse/DoctorBlogDetail')
def blog_detail(p):
    b = blog(p)
    return ok(Content=blog_owner(doctor(b['doctorId']), blog_row(b)))


@api('AndroidUse/DoctorNewBlogDetail')
def newest_blog(p):
    d = doctor(p.i('doctorid'))
    return ok(Content=blog_owner(d, blog_row(need(dblogs(d['doctorId']), '还没有博客')[0])))


@api('Doctor/InsertBlog')
def insert_blog(p):
    d = doctor(p.i('doctorid'))
    b = dict(doctorBlogId=nid(B, 'doctorBlogId'), doctorId=d['doctorId'], title=p.s('title'), content=need(p.s('blog'), '内容不能为空'),
             createtime=now(), images=images(p, ('image1', 'image2', 'image3', 'image4')), comments=[])
    B.append(b)
    return ok(doctor_blog_id=b['doctorBlogId'], Message='发布成功')


@api('Doctor/GetDoctorBlogComment')
def blog_comments(p):
    b = blog(p)
    rows = []
    for c in page(newest(b['comments'], 'id'), p):
        name, img = who(c['type'], c['senderId'])
        text = c['comments'] if '/apple/' in p['_path'] else quote(c['comments'], safe='')  # the older /apple/ service answers plain
        rows.append(dict(id=c['id'], user_id=c['senderId'], nickname=name, image_url=img, comments=text, date=c['date']))
    return ok(RateCount=len(b['comments']), Content=rows)


@api('Doctor/DoctorCommentBlog')
def comment_blog(p):
    b, d = blog(p), doctor(p.i('doctorid'))
    b['comments'].append(dict(id=nid(b['comments'], 'id'), type=1, senderId=d['doctorId'], comments=need(p.s('content'), '评论不能为空'), date=now()))
    return ok(Message='评论成功')


# ---------------------------------------------------------------- Doctor.asmx / User.asmx: activities
def act_row(a, me=0):
    return dict(a, isMark=int([me, a['activityId']] in S['marks']))


@api('Doctor/GetActivityList', 'Doctor/SearchAllActivity')
def activity_list(p):
    return ok(Content=[act_row(a, p.i('userid')) for a in page([a for a in newest(A, 'activityId') if match(p, a['theme'], a['content'], a['address'])], p)])


@api('Doctor/DoctorGetMarkActivity', 'User/GetMarkActivity', 'User/SearchActivity')
def marked_activities(p):
    me = p.i('doctorid') or p.i('userid')
    rows = [act_row(a, me) for a in newest(A, 'activityId') if [me, a['activityId']] in S['marks'] and match(p, a['theme'], a['content'])]
    return ok(Content=page(rows, p))


@api('Doctor/GetActivityDetail')
def activity_detail(p):
    return ok(Content=act_row(need(get(A, 'activityId', p.i('activityid')), '活动不存在'), p.i('id')))


@api('Doctor/DoctorMarkActivity', 'Doctor/DoctorCanncelMarkActivity')
def mark_activity(p):
    m = [doctor(p.i('doctorid'))['doctorId'], need(get(A, 'activityId', p.i('activityid')), '活动不存在')['activityId']]
    S['marks'] = [x for x in S['marks'] if x != m] + ([] if 'cann' in p['_method'] else [m])
    return ok(Message='取消收藏成功' if 'cann' in p['_method'] else '收藏成功')


# ---------------------------------------------------------------- AskDoctor.asmx
def q_row(q):
    name, img = who(0, q['userId'])
    age = (get(U, 'userId', q['userId']) or {}).get('age', '')
    return dict(askDoctorId=q['askDoctorId'], ask_doctor_id=q['askDoctorId'], userId=q['userId'], content=q['content'], nickname=name,
                imageUrl=img, image_url=img, age=age, birthday=age, issolve=q['issolve'], createTime=q['createTime'],
                create_time=q['createTime'], remark=q['remark'], referralText=q['referralText'])


def q_list(p, keep):
    qs = [q for q in newest(Q, 'askDoctorId') if keep(q)]
    return ok(totalNum=sum(q['issolve'] == '0' for q in qs), Content=[q_row(q) for q in page(qs, p)])


def question(p):
    return need(get(Q, 'askDoctorId', p.i('askdoctorid')), '问题不存在')


def answer(p, make):  # appends make()'s message from senderId: a doctor (type 1, must be verified: else Status -1) or a patient
    q, t, sender = question(p), int(p.s('type') == '1'), p.i('senderid')
    if t:
        need(doctor(sender)['valid'], '您还未通过医生验证', -1)
    m = dict(id=next(SEQ), type=t, senderId=sender, content='', imageUrl=[], audioUrl=[], duringTime=0, time=now())
    m.update(make())
    q['messages'].append(m)
    q['issolve'] = '1' if t else q['issolve']
    return m


def image_msg(data):
    url = save(data, 'img%d.png')
    return dict(imageUrl=[{'image': url, 'imageSmall': url[:-4] + 'small.png'}])


@api('AskDoctor/GetRecommendAskList')
def recommend_list(p):
    return q_list(p, lambda q: not q['referralText'])


@api('AskDoctor/GetReferralAskList')
def referral_list(p):
    return q_list(p, lambda q: q['referralText'])


@api('AskDoctor/GetAskList')
def ask_list(p):
    return q_list(p, lambda q: True)


@api('AskDoctor/DoctorAnswerList')
def answer_list(p):
    me = p.i('senderid')
    mine = (lambda q: any(m['type'] == 1 and m['senderId'] == me for m in q['messages'])) if p.s('type') == '1' else (lambda q: q['userId'] == me)
    return q_list(p, mine)


@api('AskDoctor/GetQuestionDetail')
def question_detail(p):
    q = question(p)
    rate = int(bool(edge('du', p.i('id'), q['userId']))) if p.s('type') == '1' else 0
    rows = []
    for m in [dict(type=0, senderId=q['userId'], content=q['content'])] + q['messages']:
        name, img = who(m['type'], m['senderId'])
        rows.append(dict(dict(imageUrl=[], audioUrl=[], duringTime=0), **m, name=name, senderUrl=img, israte=rate))
    return ok(Content=rows)


@api('AskDoctor/doctorhf')
def doctor_reply(p):
    return ok(doctorAnswerId=answer(p, lambda: dict(content=need(p.s('content'), '内容不能为空')))['id'])


@api('AskDoctor/DoctorAnswerImageUpload')
def reply_image(p):
    m = answer(p, lambda: image_msg(need(p.s('imagestring'), '请选择图片')))
    return ok(ImageUrl=m['imageUrl'][0]['image'], Message='上传成功')


@api('AskDoctor/DoctorAnswerAudio')
def reply_audio(p):
    m = answer(p, lambda: dict(audioUrl=[{'audio': save(need(p.s('audiostring'), '请录音'), 'aud%d.amr'), 'duringTime': p.s('audioseconds')}],
                               duringTime=num(p.s('audioseconds').split('.')[0])))
    return ok(AudioUrl=m['audioUrl'][0]['audio'])


@api('AskDoctor/Referral')
def referral(p):
    q = question(p)
    doctor(p.i('senderid'))
    q['referralText'] = need(p.s('referraltext'), '请填写转诊说明')
    return ok(Reason='转诊成功', Message='转诊成功')


@api('AskDoctor/Askdoctor')
def ask(p):
    need(get(U, 'userId', p.i('userid')), '用户不存在')
    q = dict(askDoctorId=nid(Q, 'askDoctorId'), userId=p.i('userid'), createTime=now(), issolve='0', remark='', referralText='', messages=[],
             content=need(p.s('content'), '请填写问题').rstrip('\n') + '\n补充: ' + p.s('addtionalcontent'))
    Q.append(q)
    return ok(askDoctorId=q['askDoctorId'])


@api('AskDoctor/MultipleImageUpload')
def ask_images(p):
    for k in ['imagestring%d' % i for i in range(1, 10)]:
        if p.s(k):
            answer(p, lambda: image_msg(p.s(k)))
    return ok(Message='上传成功')


# ---------------------------------------------------------------- Disease.asmx
def post(p):
    return need(get(F, 'forumId', p.i('forumid')), '帖子不存在')


def post_row(f):
    name, img = who(f['type'], f['senderId'])
    return dict(forum_id=f['forumId'], forumId=f['forumId'], groupId=f['groupId'], title=f['title'], content=f['content'], senderName=name,
                senderImage=img, createtime=f['createtime'], browseCount=str(f['browseCount']), commentCount=str(len(f['replies'])),
                praiseCount=str(len(f['praises'])), is_top=f['is_top'], is_notice=f['is_notice'],
                images=[{'smallImageUrl': u} for u in f['images']], image=[{'imageUrl': u} for u in f['images']])


def reply_rows(f, p, encode):
    rows = []
    for n, r in enumerate(f['replies']):
        name, img = who(r['type'], r['senderId'])
        rows.append(dict(repliesId=r['repliesId'], senderName=name, senderImage=img, floor=n + 2, createtime=r['createtime'],
                         content=quote(r['content'], safe='') if encode else r['content']))
    return page(rows, p)


def hot():
    return sorted(F, key=lambda f: (f['is_top'] != '1', -(f['browseCount'] + 3 * len(f['replies']) + 2 * len(f['praises']))))


@api('Disease/GetDiseaseGroup')
def disease_groups(p):
    mine = [a[2] for a in S['attention'] if a[:2] == actor(p)]
    return ok(Content=[dict(g, isAttention=int(g['groupId'] in mine)) for g in G], HotList=[post_row(f) for f in hot()[:5]])


@api('Disease/AttentionGroup', 'Disease/CancelAttentionGroup')
def attend_group(p):
    a = actor(p) + [need(get(G, 'groupId', p.i('groupid')), '小组不存在')['groupId']]
    S['attention'] = [x for x in S['attention'] if x != a] + ([] if 'cancel' in p['_method'] else [a])
    return ok(Reason='取消关注成功' if 'cancel' in p['_method'] else '关注成功')


@api('Disease/GetHotFormList', 'Disease/GetHotFormListNew')
def hot_posts(p):
    return ok(Content=[post_row(f) for f in page(hot(), p)])


@api('Disease/GetRecommendDisease')
def recommend_posts(p):
    return ok(Content=[post_row(f) for f in page(newest(F, 'forumId'), p)])


@api('Disease/GetFormList')
def group_posts(p):
    fs = sorted(newest([f for f in F if f['groupId'] == p.i('groupid')], 'forumId'), key=lambda f: f['is_top'] != '1')
    return ok(Content=[post_row(f) for f in page(fs, p)])


@api('Disease/GetForumDetailById')
def post_detail(p):
    return ok(Content=post_row(post(p)))


@api('Disease/Getdetail')
def post_detail_replies(p):
    f = post(p)
    f['browseCount'] += 1
    return ok(Content=dict(post_row(f), floor=1, isPraise=int(actor(p) in f['praises']), detail=reply_rows(f, p, False)))


@api('Disease/GetRepliesDetail')
def replies(p):
    return ok(Content=reply_rows(post(p), p, True))


@api('Disease/GetPraiseStatus')
def praise_status(p):
    return ok(PraiseNumber=int(actor(p) in post(p)['praises']))


@api('Disease/Praise')
def praise(p):
    f = post(p)
    need(actor(p) not in f['praises'], '您已经赞过了')
    f['praises'].append(actor(p))
    return ok(Reason='点赞成功')


@api('Disease/RepliesPost')
def reply_post(p):
    f = post(p)
    f['replies'].append(dict(repliesId=nid([r for g in F for r in g['replies']], 'repliesId'), type=actor(p)[0], senderId=p.i('id'),
                             content=need(p.s('content'), '回复不能为空'), createtime=now()))
    return ok(Reason='回复成功')


@api('Disease/ForumPost')
def new_post(p):
    f = dict(forumId=nid(F, 'forumId'), groupId=need(get(G, 'groupId', p.i('groupid')), '小组不存在')['groupId'], type=actor(p)[0],
             senderId=p.i('id'), title=need(p.s('title'), '请填写标题'), content=p.s('content'), createtime=now(), browseCount=0, is_top='0',
             is_notice='0', images=images(p, ('image1', 'image2', 'image3', 'image4')), praises=[], replies=[])
    F.append(f)
    return ok(Reason='发帖成功', forumId=f['forumId'])


@api('Disease/GetAdImages')
def ads(p):
    return ok(Content=S['ads'])


# ---------------------------------------------------------------- Html.asmx, SMS.asmx
@api('Html/MainList2')
def main_list(p):
    rows = []
    for lst, key, title, sub, img in ((B, 'doctorBlogId', 'title', 'content', lambda b: (b['images'] or [doctor(b['doctorId'])['imageUrl']])[0]),
                                      (A, 'activityId', 'theme', 'content', lambda a: a['imageUrl']),
                                      (F, 'forumId', 'title', 'content', lambda f: (f['images'] or [who(f['type'], f['senderId'])[1]])[0])):
        for x in newest(lst, key)[:1]:
            rows.append(dict(ContentId=x[key], Title=x[title], Subtitle=x[sub], Image=img(x)))
    return ok(Content=rows)


for _name, _url in S['html'].items():
    api('Html/' + _name)(lambda p, u=_url: ok(Message=u))


@api('Html/AudioInputConfig')
def audio_config(p):
    return ok(AudioOn=S['audioOn'])


@api('Html/VersionUpdateDoctor')
def version(p):
    return ok(**S['version'])


@api('SMS/VerficationCode')
def sms_code(p):
    CODES[need(p.s('phonenumber'), '请输入手机号')] = '%06d' % random.randrange(10 ** 6)
    return ok(Message='验证码已发送')  # the code goes to the phone alone; the server checks what is typed


def sms_checked(phone, p):
    need(p.s('code') and CODES.get(phone) == p.s('code'), '验证码错误')


@api('SMS/LastCode')  # for tests: the last code made for phoneNumber
def last_code(p):
    return ok(code=need(CODES.get(p.s('phonenumber')), '没有验证码'))


# ---------------------------------------------------------------- pages
def html_page(title, *paras, imgs=()):
    body = ''.join('<p>%s</p>' % html.escape(str(x)).replace('\n', '<br>') for x in paras)
    body += ''.join('<img src="%s" style="max-width:100%%">' % html.escape(u) for u in imgs)
    t = html.escape(title)
    return '<!DOCTYPE html><html><head><meta charset="utf-8"><meta name="viewport" content="width=device-width">' \
           '<title>%s</title></head><body><h3>%s</h3>%s</body></html>' % (t, t, body)


def blog_page(p):
    b = get(B, 'doctorBlogId', p.i('blogid'))
    return html_page(b['title'], doctor(b['doctorId'])['doctorName'] + ' ' + b['createtime'], b['content'], imgs=b['images']) if b else html_page('文章不存在')


def forum_page(p):
    f = get(F, 'forumId', p.i('forumid'))
    if not f:
        return html_page('帖子不存在')
    f['browseCount'] += 1
    return html_page(f['title'], who(f['type'], f['senderId'])[0] + ' ' + f['createtime'], f['content'], imgs=f['images'])


PAGES = {'blogdetail.aspx': blog_page, 'diseasedetail.aspx': forum_page}
PAGES.update({n.lower(): (lambda p, t=t: html_page(*t)) for n, t in S['pages'].items()})


# ---------------------------------------------------------------- HTTP
def read_form(h):
    body = h.rfile.read(int(h.headers.get('Content-Length') or 0))
    ctype = h.headers.get('Content-Type', '')
    if not ctype.startswith('multipart/'):
        return parse_qsl(body.decode('utf-8'), keep_blank_values=True)
    msg = email.message_from_bytes(b'Content-Type: ' + ctype.encode() + b'\r\n\r\n' + body)
    return [(m.get_param('name', header='content-disposition'),
             m.get_payload(decode=True) if m.get_filename() else m.get_payload(decode=True).decode('utf-8')) for m in msg.get_payload()]


def sniff(b):
    return 'image/png' if b[:4] == b'\x89PNG' else 'image/jpeg' if b[:2] == b'\xff\xd8' else 'audio/amr' if b[:5] == b'#!AMR' else 'application/octet-stream'


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        self.serve(False)

    def do_HEAD(self):
        self.serve(False)

    def do_POST(self):
        self.serve(True)

    def serve(self, post):
        url = urlsplit(self.path)
        parts = [x for x in url.path.split('/') if x] or ['']
        pairs = parse_qsl(url.query, keep_blank_values=True) + (read_form(self) if post else [])
        p = P((norm(k), v) for k, v in pairs)
        p['_path'] = url.path.lower()
        last = parts[-1].lower()
        if len(parts) > 1 and parts[-2].lower().endswith('.asmx'):
            return self.send(*self.call(parts[-2][:-5].lower() + '/' + last, p))
        with LOCK:
            if last in PAGES:
                return self.send(200, PAGES[last](p).encode(), 'text/html; charset=utf-8')
            data = FILES.get(parts[-1])
        if data is None:
            return self.send(404, b'not found', 'text/plain')
        r = re.match(r'bytes=(\d+)-(\d*)$', self.headers.get('Range', ''))
        if not r:
            return self.send(200, data, sniff(data), [('Accept-Ranges', 'bytes')])
        a, b = int(r.group(1)), min(num(r.group(2), len(data) - 1), len(data) - 1)
        if a > b:
            return self.send(416, b'', 'text/plain', [('Content-Range', 'bytes */%d' % len(data))])
        self.send(206, data[a:b + 1], sniff(data), [('Content-Range', 'bytes %d-%d/%d' % (a, b, len(data)))])

    def call(self, route, p):
        f, p['_method'], code = ROUTES.get(route), route.split('/')[1], 200
        try:
            with LOCK:
                need(f, 'no method ' + route)
                need(p.s('apipassword'), 'apiPassword错误')
                res = f(p)
        except Fail as e:
            res, code = {'Status': e.status, 'Message': str(e), 'Reason': str(e)}, 200 if f else 404
        except Exception as e:
            self.log_error('%s: %r', route, e)
            res, code = {'Status': 0, 'Message': 'server error'}, 500
        return code, json.dumps(res, ensure_ascii=False).encode(), 'application/json'

    def send(self, code, body, ctype, headers=()):
        self.send_response(code)
        for k, v in [('Content-Type', ctype), ('Content-Length', str(len(body)))] + list(headers):
            self.send_header(k, v)
        self.end_headers()
        if self.command != 'HEAD':
            self.wfile.write(body)


def main():
    ip = sys.argv[3] if len(sys.argv) > 3 else '127.0.0.1'
    http, https = ThreadingHTTPServer((ip, 80), Handler), ThreadingHTTPServer((ip, 443), Handler)
    ctx = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    ctx.load_cert_chain(sys.argv[1], sys.argv[2])
    https.socket = ctx.wrap_socket(https.socket, server_side=True, do_handshake_on_connect=False)
    threading.Thread(target=https.serve_forever, daemon=True).start()
    http.serve_forever()


if __name__ == '__main__':
    main()
